package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import com.google.firebase.auth.FirebaseUser;
import com.talvofen.speedcam.AuthActivity;

import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Signs the Firebase user in on the app's server with the user's token, off the main thread, and
 * keeps the profile that the server answers. The result tells whether the server took the user.
 */
public final class ThirdPartySignInTask implements Callable<Boolean> {
    public final Context context;
    public final FirebaseUser user;
    public final String tokenId;
    public final AuthActivity activity;

    public ThirdPartySignInTask(Context context, FirebaseUser user, String tokenId, AuthActivity activity) {
        this.context = context.getApplicationContext();
        this.user = user;
        this.tokenId = tokenId;
        this.activity = activity;
    }

    @Override
    public Boolean call() throws Exception {
        int offsetMs = TimeZone.getDefault().getRawOffset();
        String appVer = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        UserProfile profile = new UserProfile(user.getUid(), user.getDisplayName(), user.getEmail(),
                user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : null, tokenId,
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                PreferenceManager.getDefaultSharedPreferences(context).getString("key_fcm", null),
                offsetMs, (int) TimeUnit.HOURS.convert(offsetMs, TimeUnit.MILLISECONDS), appVer);
        UserProfile fromServer = new ServerConnection(2).authUser(profile, context, false);
        Log.d("Auth", "signInUserOnThirdPartyServer answer " + fromServer);
        if (fromServer == null) {
            return false;
        }
        UserPreferences.saveUserProfile(context, fromServer);
        UserPreferences.applyUserProfileSettings(context, fromServer);
        return true;
    }
}
