package com.talvofen.speedcam.job;

import android.content.Context;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.talvofen.speedcam.worker.AdsPermitWorker;
import com.talvofen.speedcam.worker.FetchCountriesWorker;
import com.talvofen.speedcam.worker.InAppPurchaseWorker;
import com.talvofen.speedcam.worker.InitialWorker;

/**
 * Enqueues the background jobs on WorkManager, each as unique work. A job asked for again while
 * one waits replaces it; the workers themselves limit how often they call the server.
 */
public final class JobsHelper {

    private static final String TAG = "JobsHelper";

    private JobsHelper() {
    }

    /**
     * Registers the device: ads id and FCM token. With force the daily limit is skipped.
     */
    public static void startInitialJob(Context context, boolean force) {
        enqueue(context, "InitialWorker", new OneTimeWorkRequest.Builder(InitialWorker.class)
                .setInputData(new Data.Builder().putBoolean("extra_force", force).build()));
    }

    public static void startAdsPermitJob(Context context, String countryCode) {
        enqueue(context, "AdsPermitWorker", new OneTimeWorkRequest.Builder(AdsPermitWorker.class)
                .setInputData(new Data.Builder().putString(AdsPermitWorker.EXTRA_COUNTRY_CODE, countryCode).build()));
    }

    /** Refreshes the country list; the worker itself asks at most hourly. */
    public static void startFetchCountriesJob(Context context) {
        enqueue(context, "FetchCountriesWorker", new OneTimeWorkRequest.Builder(FetchCountriesWorker.class));
    }

    /** Restores the store's subscriptions into the preferences (ads off, auto updates, voice). */
    public static void startInAppPurchaseJob(Context context) {
        enqueue(context, "InAppPurchaseWorker", new OneTimeWorkRequest.Builder(InAppPurchaseWorker.class));
    }

    private static void enqueue(Context context, String name, OneTimeWorkRequest.Builder builder) {
        Log.d(TAG, "enqueue " + name);
        WorkManager.getInstance(context.getApplicationContext())
                .enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, builder.build());
    }
}
