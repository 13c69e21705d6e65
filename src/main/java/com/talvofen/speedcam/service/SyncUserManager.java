/*
 * Pushes the locally stored user profile to the server and reports the outcome through a local
 * broadcast. start creates a throwaway instance. Its launch checks for a signed-in Firebase user,
 * then asks Firebase for a refreshed ID token. When the token arrives, a new background thread
 * attaches it to the profile, optionally refreshes settings, timezone and app version, and posts
 * the profile through AuthConnection. Results are reported by handleFinish, which sends
 * ACTION_SYNC_FINISHED with a boolean success extra.
 */
package com.talvofen.speedcam.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import unnamed.UserProfile;
import com.talvofen.speedcam.nework.AuthConnection;
import com.talvofen.speedcam.util.AppUtils;
import com.talvofen.speedcam.util.SharedPreferences;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class SyncUserManager {

    /**
     * Chooses between a full sync, which also refreshes settings, timezone and app version, and a
     * plain update that only sends the stored profile with a new token.
     */
    public enum Mode {
        SYNC_USER_SETTINGS,
        UPDATE_USER
    }

    private static final String TAG ="SyncUserManager";

    /**
     * Action of the local broadcast sent when a sync attempt ends; receivers read
     * EXTRA_RESULT_IS_SUCCESS from it.
     */
    public static final String ACTION_SYNC_FINISHED = "com.talvofen.speedcam.action.SyncUserDataFinished";
    public static final String EXTRA_RESULT_IS_SUCCESS = "extra_result_is_success";

    /**
     * Returns at once because the token fetch and network call finish asynchronously, so callers
     * must listen for ACTION_SYNC_FINISHED rather than expect a result here.
     */
    public static void start(@NonNull final Context context, @NonNull final Mode mode) {
        Log.d(TAG, "start");

        new SyncUserManager()
                .launch(context, mode);
    }

    private void launch(@NonNull final Context context, @NonNull final Mode mode) {
        Log.d(TAG, "launch with mode: " + mode);
        try {
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

            // Without a signed-in user there is no token to fetch, so failure is reported
            // immediately.
            if (firebaseUser == null){
                Log.d(TAG, "onStartCommand: Exit because current firebaseUser is NULL. Stopping service");
                handleFinish(context,false);
            }else{
                Log.d(TAG, "onStartCommand: firebaseUser is OK");

                //A fresh token is fetched first; it is sent along with the profile sync
                getUserTokenAndHandleThisService(firebaseUser, context, mode);
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void getUserTokenAndHandleThisService(FirebaseUser firebaseUser,
                                                  @NonNull final Context context,
                                                  @NonNull final Mode mode) {
        Log.d(TAG, "getUserTokenAndHandleThisService");
        // Passing true forces a token refresh instead of reusing a cached token.
        firebaseUser.getIdToken(true)
                .addOnCompleteListener(task -> {
                    Log.d(TAG, "onComplete: user.getToken " + task.isSuccessful());

                    if (task.isSuccessful()) {
                        Log.d(TAG, "onComplete: user.getToken case task.isSuccessful = TRUE");

                        // getResult may be null even on success, in which case the profile is sent
                        // with a null token.
                        String firebaseToken = (task.getResult()!=null) ? task.getResult().getToken() : null;

                        Log.d(TAG, "onComplete. Starting network calls in new thread...");

                        // The sync call blocks on network I/O, so it runs off the thread that
                        // delivers this listener callback.
                        new Thread(() -> {
                            Log.d(TAG, "new thread run(). Calling handleSyncUserOnServer()...");
                            // Only SYNC_USER_SETTINGS turns on the settings refresh; UPDATE_USER
                            // sends the stored profile unchanged apart from the token.
                            handleSyncUserOnServer(context, firebaseToken, mode == Mode.SYNC_USER_SETTINGS);
                        }).start();

                    } else {
                        Log.d(TAG, "user.getToken case task.isSuccessful = FALSE");
                        handleFinish(context,false);
                    }

                }).addOnFailureListener(e -> {
                    Log.e(TAG, "getUserTokenAndHandleThisService onFailure", e);

                    handleFinish( context,false);
        });
    }


    /**
     * The broadcast goes through LocalBroadcastManager, so only receivers inside this app process
     * see the result.
     */
    private void handleFinish(@NonNull Context context, boolean isSuccess) {
        Log.d(TAG, "handleFinish. Before stopSelf()");

        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(ACTION_SYNC_FINISHED)
                        .putExtra(EXTRA_RESULT_IS_SUCCESS, isSuccess));
    }

    //SYNCHRONOUS PROCESS. MUST BE CALLED FROM NEW THREAD
    private void handleSyncUserOnServer(@NonNull Context context, String firebaseToken, boolean updateUserSettings) {
        Log.d(TAG, "handleSyncUserOnServer updateSettings: " + updateUserSettings);

        boolean isSuccess = false;
        // Reads the current value held by the profile LiveData; a null value means there is
        // nothing to sync, and the attempt is reported as a failure.
        UserProfile userProfile = SharedPreferences.getUserProfileLiveData(context).getValue();

        if (userProfile != null) {

            Log.d(TAG, "handleSyncUserOnServer userProfile is OK");

            // The fresh token travels to the server inside the profile payload.
            userProfile.token = firebaseToken;

            //settings, timezone and app version are only refreshed when updateUserSettings = true
            if (updateUserSettings){

                userProfile.userSettings = SharedPreferences.performUserProfileFromSettings(context);

                // getRawOffset excludes daylight saving, and HOURS.convert truncates toward zero,
                // so 19800000 ms (5.5 h) gives 5 hours and -12600000 ms gives -3.
                userProfile.timeZoneOffsetMs = TimeZone.getDefault().getRawOffset();
                userProfile.timeZoneOffsetHours =
                        (int) TimeUnit.HOURS.convert(TimeZone.getDefault().getRawOffset(), TimeUnit.MILLISECONDS);

                userProfile.appVer = AppUtils.getAppVersion(context);

                Log.d(TAG, "userProfile getAppVer:" + userProfile.appVer);

            }

            /*****SYNC HERE****************************************************************************/
            UserProfile userFromServer = new AuthConnection().updateUser(userProfile, context);

            if (userFromServer != null) {

                Log.d(TAG, "handleSyncUserOnServer: response userFromServer != null. Saving to shared prefs it...");

                // The server's returned profile replaces the local one, so any values the server
                // changed take precedence over what was sent.
                SharedPreferences.saveUserProfile(context, userFromServer);

                isSuccess = true;

            } else {
                Log.d(TAG, "handleSyncUserOnServer: response userFromServer is null. Exit ");
            }
        } else {
            Log.d(TAG, "handleSyncUserOnServer exit because userProfile is NULL or" +
                    " userProfile.syncUserSettings is FALSE");
        }

        // Reached on both outcome paths of this method, reporting the result from the background
        // thread.
        handleFinish( context,isSuccess);
    }
}
