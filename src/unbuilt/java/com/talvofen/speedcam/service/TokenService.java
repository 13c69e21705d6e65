/*
 * Runs a job that requests a token from the server using the app version, the stored advertising
 * id and the platform name. It encrypts the token, saves it along with the time of the request,
 * and announces the change with ACTION_TOKEN_CHANGED. The work runs on a new thread, which calls
 * jobFinished after onHandle returns.
 */
package com.talvofen.speedcam.service;

import android.content.Intent;
import android.util.Log;

import com.firebase.jobdispatcher.s;
import com.firebase.jobdispatcher.t;
import com.talvofen.speedcam.m.k_2;
import com.talvofen.speedcam.m.l_2;
import com.talvofen.speedcam.t.j_2;

public class TokenService extends t {

    public static final String ACTION_TOKEN_CHANGED = "com.talvofen.speedcam.ACTION_TOKEN_CHANGED";
    private static final String TAG = TokenService.class.getSimpleName();
    private static final String PLATFORM = "Android";

    private void onHandle() {
        Log.d(TAG, "onHandle");
        final String appVer = com.talvofen.speedcam.w.c.getAppVersion(getApplicationContext());
        final String deviceId = com.talvofen.speedcam.w.t.getAdsId(getApplicationContext());
        j_2 task = new j_2();
        // A null result leaves the saved token and timestamp unchanged and sends no broadcast.
        l_2 result = task.perform(new k_2(appVer, deviceId, PLATFORM), getApplicationContext());

        if (result != null) {
            Log.d(TAG, "performAdsPermitTasks");
            // Only the encrypted form of the token is written to storage.
            String encodedToken = com.talvofen.speedcam.q.b.encrypt(this, result.token);
            com.talvofen.speedcam.w.t.saveEncodedToken(this, encodedToken);
            com.talvofen.speedcam.w.t.setLastTimeSecureTokenAPI(getApplicationContext() , System.currentTimeMillis());
            Log.d(TAG, "performAdsPermitTasks before sending broadcast..");
            h.n.a.a.b(getApplicationContext()).d(new Intent(ACTION_TOKEN_CHANGED));
        }
    }

    @Override
    public boolean onStartJob(final s job) {
        Log.d(TAG, "onStartJob");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onStartJob run()");
                onHandle();
                // Called once onHandle returns, whether or not a token was obtained, and always
                // with false.
                jobFinished(job, false);
            }
        });
        thread.start();
        return true;
    }


    @Override
    public boolean onStopJob(s job) {
        return false;
    }


}
