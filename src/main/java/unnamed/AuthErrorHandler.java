package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.talvofen.speedcam.AuthActivity;

import io.reactivex.functions.Consumer;

/**
 * The profile screen's answers from the sign-in steps: the token request that failed, the app's
 * server sign-in that finished, and the sign-out that went through.
 */
public final class AuthErrorHandler implements OnFailureListener, Consumer<Boolean>, OnSuccessListener<Void> {
    public final AuthActivity activity;

    public AuthErrorHandler(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("Auth", "getUserTokenAndSaveIt onFailure", e);
        activity.handleAuthFailed(SignInFailure.NO_TOKEN);
    }

    @Override
    public void accept(Boolean signedIn) {
        Log.d("Auth", "signInUserOnThirdPartyServer signedIn " + signedIn);
        if (!signedIn) {
            activity.handleAuthFailed(SignInFailure.SERVER_REFUSED);
            return;
        }
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // The inventories bought with coins on another device come back with the account.
        activity.authViewModel.restoreAllInventories(activity.getApplicationContext());
        activity.supportInvalidateOptionsMenu();
        activity.handler.post(new AuthActivityTask(activity, 1));
    }

    @Override
    public void onSuccess(Void unused) {
        Log.d("Auth", "signOut onSuccess");
        activity.supportInvalidateOptionsMenu();
    }
}
