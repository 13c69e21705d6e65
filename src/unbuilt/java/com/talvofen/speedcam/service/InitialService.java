/*
 * Runs a job that sends the advertising id and the Firebase messaging token to the server,
 * together with the device's time zone offset, at most once a day unless the EXTRA_FORCE extra is
 * true. onStartJob moves the work to a new thread, and that thread's onHandle ends the job through
 * jobFinished on every path. The advertising id is refreshed in preferences when it can be read,
 * and otherwise the value stored by an earlier run is used. The send time is saved only after the
 * server reports success, and the daily check compares against that time.
 */
package com.talvofen.speedcam.service;

import android.text.TextUtils;
import android.util.Log;

import com.firebase.jobdispatcher.s;
import com.firebase.jobdispatcher.t;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.talvofen.speedcam.t.h_2;
import com.talvofen.speedcam.t.i_2;

import java.util.TimeZone;

public class InitialService extends t implements h_2 {

    public static final String EXTRA_FORCE = "extra_force";
    private static final String TAG = InitialService.class.getSimpleName();
    /**
     * 24 hours in milliseconds: 1000*60*60*24 = 86,400,000, which still fits in int arithmetic
     * before it is widened to long.
     */
    private final long FREQUENCY_SEND_TIME_MS = 1000*60*60*24;// once/day

    @Override
    public boolean onStartJob(final s job) {
        Log.d(TAG, "onStartJob");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Defaults to false when the extra is absent, so scheduled runs obey the daily
                // limit.
                boolean force = false;
                if (job.getExtras().containsKey(EXTRA_FORCE)) {
                    force = job.getExtras().getBoolean(EXTRA_FORCE);
                }
                Log.d(TAG, "onStartJob runO() force: " + force);
                onHandle(job, force);
            }
        });
        thread.start();
        return true;
    }


    @Override
    public boolean onStopJob(s job) {
        return false;
    }

    private void onHandle(final s job, boolean force) {
        Log.d(TAG, "onHandle force: " + force);

        long lastTimeSendTokenToServer = com.talvofen.speedcam.w.t.getLastTimeSendingDeviceToken(getApplicationContext());
        /**
         * deviceID and FCM are sent from the device at most once per 24 hours unless forced
         * */
        if(!force && (System.currentTimeMillis() - lastTimeSendTokenToServer) < FREQUENCY_SEND_TIME_MS){
            // Example: a token last sent 10 hours ago gives 36,000,000 ms, which is below
            // 86,400,000, so a non-forced run ends here without sending.
            Log.d(TAG, "onHandle Exit. Because FREQUENCY_SEND_TIME_MS is not reached.");
            jobFinished(job, false);
            return;
        }

        String adsId = null;
        AdvertisingIdClient.Info adInfo = null;
        try {
            /** Can throw exception if Google Services are not installed */
            adInfo = AdvertisingIdClient.b(getApplicationContext());
        } catch (Exception  e) {
            // If the call throws, the id saved by an earlier run is used instead; adInfo then
            // stays null, so nothing is written back.
            Log.d(TAG, "error getting ads id", e);
            adsId = com.talvofen.speedcam.w.t.getAdsId(getApplicationContext());
            Log.d(TAG, "existedAdsId:" + adsId);
        }


        if (adInfo != null) {
            adsId = adInfo.a();
            Log.d(TAG, "adsId for saving to SharedPref:" +adsId);
            // Saved so that later runs, and the other services that read getAdsId, get the latest
            // id.
            com.talvofen.speedcam.w.t.setAdsId(getApplicationContext(), adsId);
        } else {
            Log.d(TAG, "can not get adsId - adInfo is NULL");
        }

        try {
            String fcm = FirebaseInstanceId.j().o();
            Log.d(TAG, "FCM is: " + fcm);
            // The token is stored even when it is empty or when the send below is skipped.
            com.talvofen.speedcam.w.t.setFcm(getApplicationContext(), fcm);

            /**
             * if FCM token is empty we just skip sending it to server.
             */
            boolean sentFcmSuccess = false;
            if (!TextUtils.isEmpty(fcm) && !TextUtils.isEmpty(adsId)) {
                Log.d(TAG, "try to sent FCM to server");
                // Raw offset from UTC in milliseconds, without daylight saving; for example, UTC+2
                // gives 7,200,000.
                int timezone = TimeZone.getDefault().getRawOffset();
                sentFcmSuccess = new i_2().sendDeviceIdToServer(getApplicationContext(), adsId, fcm, timezone);
                Log.d(TAG, "Sent FCM to server result: " + sentFcmSuccess);
            }

            // Set only after a successful send, so a skipped or failed send is tried again on the
            // next run.
            if (sentFcmSuccess) {
                com.talvofen.speedcam.w.t.setLastTimeSendingDeviceToken(getApplicationContext(), System.currentTimeMillis());
            }
        } catch (Exception  e) {
            Log.e(TAG, "error getting firebase token", e);

        } finally {
            // Runs after a normal finish and after any exception, so this path always closes the
            // job.
            jobFinished(job, false);
        }
    }
}
