package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.talvofen.speedcam.AuthActivity;

/**
 * Receives the signed-in user's ID token and signs the user in on the app's server with it.
 */
public final class TokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final AuthActivity activity;
    public final FirebaseUser user;
    public final int kind;

    public TokenCompleteListener(AuthActivity activity, FirebaseUser user, int kind) {
        this.activity = activity;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        Log.d("Auth", "getUserTokenAndSaveIt onComplete " + task.isSuccessful());
        // A failed task is handled by the failure listener that is added beside this one.
        if (task.isSuccessful() && task.getResult() != null) {
            activity.signInUserOnThirdPartyServer(user, task.getResult().getToken());
        }
    }
}
