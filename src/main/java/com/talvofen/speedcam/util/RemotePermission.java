package com.talvofen.speedcam.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talvofen.speedcam.job.JobsHelper;

import java.util.Locale;

/**
 * This class is responsible for requesting ads permit
 */

public class RemotePermission {

    private static final String TAG = "RemotePermission";
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms. This fits in an int before it is widened to long.
     */
    private static final long FREQUENCY_API_CALL_TIME_MS = 24* 3600 *1000; // 24 hour

    /**
     * Starts the ads permit job for the device country, at most once per FREQUENCY_API_CALL_TIME_MS
     *
     */
    public static void requestRemotePermissions(Context context){

        Log.d(TAG, "requestRemotePermissions");

        // Only AdsPermitWorker writes this timestamp, after its run. Calls made before a job
        // finishes are not throttled.
        long timePassedSinceCall = System.currentTimeMillis() -
                SharedPreferences.getLastTimeCallingAdsPermitApi(context);

        // check if apppprox 24 hours passed since last call
        if (timePassedSinceCall < FREQUENCY_API_CALL_TIME_MS ){
            Log.d(TAG, "requestRemotePermissions Exit. Because FREQUENCY_API_CALL_TIME_MS is not reached.");
            return;
        }

        // request the permission for the country of the device
        try {
            // Any exception here is logged and swallowed, so callers never see it.
            String countryCode = CountriesUtils.getDefaultCountryOnDevice(context);
            Log.d(TAG, "requestRemotePermissions countryCode "+ countryCode);
            // A null or empty country starts no job.
            if(!TextUtils.isEmpty(countryCode)){
                JobsHelper.startAdsPermitJob(context, countryCode.toLowerCase(Locale.ROOT));
            }
        } catch (Exception e) {
            Log.e(TAG, "requestRemotePermissions error", e );
        }
    }
}
