/*
 * Runs a background job that reads a country code from the job extras, asks a remote ads-permit
 * task whether banner and interstitial ads are allowed, stores the answer in preferences and
 * announces the change with a broadcast. onStartJob hands the work to a new thread, and that
 * thread's onHandle calls jobFinished whether or not a country code was present. The time of the
 * last permit call is recorded only when a non-empty country code was given.
 */
package com.talvofen.speedcam.service;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.firebase.jobdispatcher.s;
import com.firebase.jobdispatcher.t;

public class AdsPermitIntentService extends t {

    public static final String EXTRA_COUNTRY_CODE = "extra_country_code";
    /**
     * Action string of the intent sent after new ads permit settings have been stored.
     */
    public static final String ACTION_NOTIFY_ADS_SETTINGS_CHANGED = "com.talvofen.speedcam.AdsSettingsChanged";

    private Intent createAdsSettingChangedBroadcast() {
        return new Intent(ACTION_NOTIFY_ADS_SETTINGS_CHANGED);
    }

    private static final String TAG = AdsPermitIntentService.class.getSimpleName();

    @Override
    public boolean onStartJob(final s job) {
        Log.d(TAG, "onStartJob");
        // The permit request runs on a new thread rather than the caller's, and onHandle closes
        // the job there, which is why true is returned right away.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null when the extra is missing, and onHandle treats that the same as an
                // empty code.
                String countryCode = null;
                if (job.getExtras().containsKey(EXTRA_COUNTRY_CODE)) {
                    countryCode = job.getExtras().getString(EXTRA_COUNTRY_CODE);
                }
                Log.d(TAG, "onStartJob runO() countryCode: " + countryCode);
                onHandle(job, countryCode);
            }
        });
        thread.start();
        return true;
    }

    @Override
    public boolean onStopJob(s job) {
        return false;
    }

    private void onHandle(final s job, final String countryCode) {
        Log.d(TAG, "onHandle");
        if (!TextUtils.isEmpty(countryCode)) {
            Log.d(TAG, "onHandle countryCode:" + countryCode);
            performAdsPermitTasks(countryCode);
            // Stored even when the permit request returned null, so the timestamp marks the
            // attempt rather than a successful answer.
            com.talvofen.speedcam.w.t.setLastTimeCallingAdsPermitApi(getApplicationContext(), System.currentTimeMillis());
        } else {
            Log.w(TAG, "onHandle countryCode is NULL");
        }
        // Reached on both branches and always with false, so the job is closed after a handled
        // code and after a missing one alike.
        jobFinished(job, false);
    }

    private void performAdsPermitTasks(final String countryCode) {
        Log.d(TAG, "performAdsPermitTasks");
        if (!TextUtils.isEmpty(countryCode)) {
            final String appVer = com.talvofen.speedcam.w.c.getAppVersion(getApplicationContext());
            final String deviceId = com.talvofen.speedcam.w.t.getAdsId(getApplicationContext());
            Log.d(TAG, "performAdsPermitTasks appVer:" + appVer + ", deviceId:" + deviceId + ", countryCode:" + countryCode);

            com.talvofen.speedcam.t.a task = new com.talvofen.speedcam.t.a();
            com.talvofen.speedcam.m.o.b.a result = task.performAdsPermit(new com.talvofen.speedcam.m.o.a(countryCode, appVer, deviceId), getApplicationContext());
            // A null result leaves the stored preferences untouched and sends no broadcast.
            if (result != null) {
                Log.d(TAG, "performAdsPermitTasks allowBanner:" + result.allowBanner + ", allowInterstitial:" + result.allowInterstitial);
                com.talvofen.speedcam.w.t.setAdsPermitPrefs(getApplicationContext(), result);
                Log.d(TAG, "performAdsPermitTasks before sending broadcast..");
                h.n.a.a.b(getApplicationContext()).d(createAdsSettingChangedBroadcast());
            }
        }
    }
}
