/*
 * Runs as a background WorkManager job. It reads a country code from its input data and requests
 * the ads permission set for that country, the app version and the stored ads id. It then saves
 * the result to preferences and announces the change with an in-process broadcast. The timestamp
 * written on success is what RemotePermission compares against its 24 hour interval before
 * scheduling this job again.
 */
package com.talvofen.speedcam.worker;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvofen.speedcam.export.ads.AdsPermitRequest;
import com.talvofen.speedcam.export.ads.v2.AdsPermitV2;
import com.talvofen.speedcam.nework.AdsPermitConnection;
import com.talvofen.speedcam.util.AppUtils;
import com.talvofen.speedcam.util.SharedPreferences;

public class AdsPermitWorker extends Worker {

    private static final String TAG = "AdsPermitWorker";
    /**
     * Input data key under which the scheduler must place the country code; onHandle fails the job
     * without it.
     */
    public static final String EXTRA_COUNTRY_CODE = "extra_country_code";
    /**
     * Only receivers registered with LocalBroadcastManager in this process get this action.
     */
    public static final String ACTION_NOTIFY_ADS_SETTINGS_CHANGED = "action_notify_ads_settings_changed";


    public AdsPermitWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    private Intent createAdsSettingChangedBroadcast(){
        return new Intent(ACTION_NOTIFY_ADS_SETTINGS_CHANGED);
    }

    /*
    * OnHandle operation of the job.
    * */
    private Result onHandle(){

        Log.d(TAG, "onHandle");

        String countryCode = getInputData().getString(EXTRA_COUNTRY_CODE);

        Log.d(TAG, "onHandle runO() countryCode: "+ countryCode);
        Log.d(TAG, "onHandle");

        // A missing or empty code fails the job, which WorkManager does not retry, and leaves the
        // timestamp untouched so the next check schedules it again.
        if(!TextUtils.isEmpty(countryCode)) {
            Log.d(TAG, "onHandle countryCode:" + countryCode);
            performAdsPermitTasks(countryCode);
            // Written even when the connection fell back to defaults, so a failed request still
            // delays the next attempt by the full interval.
            SharedPreferences.setLastTimeCallingAdsPermitApi(getApplicationContext(), System.currentTimeMillis());
            return Result.success();
        } else {
            Log.w(TAG, "onHandle countryCode is NULL");
            return Result.failure();
        }

    }

    private void performAdsPermitTasks(String countryCode){

        Log.d(TAG, "performAdsPermitTasks");

        String appVer = AppUtils.getAppVersion(getApplicationContext());
        String deviceId = SharedPreferences.getAdsId(getApplicationContext());

        Log.d(TAG, "performAdsPermitTasks appVer:" + appVer + ", deviceId:" + deviceId +
                ", countryCode:" + countryCode);

        AdsPermitConnection adsPermitConnection = new AdsPermitConnection();
        AdsPermitRequest adsPermitRequest = new AdsPermitRequest(countryCode, appVer, deviceId);
        // Network and parse errors return the default permit instead of throwing, so defaults are
        // stored and broadcast just like a server answer.
        AdsPermitV2 adsPermitV2 = adsPermitConnection.performAdsPermit(adsPermitRequest, getApplicationContext());

        if (adsPermitV2 != null){

            Log.d(TAG, "performAdsPermitTasks allowBanner:" + adsPermitV2.allowBanner +
                    ", allowInterstitial:" + adsPermitV2.allowInterstitial);

            /**
             * Update the Shared preferences.
             */
            SharedPreferences.setAdsPermitPrefs(getApplicationContext(), adsPermitV2);

            Log.d(TAG, "performAdsPermitTasks before sending broadcast..");
            /**
             * Notify local listeners that the ads settings changed.
             */
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .sendBroadcast(createAdsSettingChangedBroadcast());
        }
    }

    @Override
    public Result doWork() {
        Log.d(TAG, "doWork");
        return onHandle();
    }
}
