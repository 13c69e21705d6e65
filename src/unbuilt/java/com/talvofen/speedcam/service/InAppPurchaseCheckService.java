/*
 * Runs a job that asks the purchase helper in com.talvofen.speedcam.o.a to restore earlier
 * purchases, and closes the job from whichever result callback that helper reports. The three SKU
 * constants name the remove-ads subscription products.
 */
package com.talvofen.speedcam.service;

import android.util.Log;

import com.firebase.jobdispatcher.s;
import com.firebase.jobdispatcher.t;

public class InAppPurchaseCheckService extends t {

    public static final String SKU_REMOVE_ADS_SUBSCRIPTION = "remove_ads_subscription";
    public static final String SKU_REMOVE_ADS_SUBSCRIPTION_3 = "remove_ads_subscription_3";
    public static final String SKU_REMOVE_ADS_SUBSCRIPTION_12 = "remove_ads_subscription_12";
    private static final String TAG = "InAppPurchaseService";

    @Override
    public boolean onStartJob(final s job) {
        Log.d(TAG, "onStartJob runO()");
        // onHandle only starts the restore; the outcome arrives later through the callbacks, which
        // call jobFinished themselves.
        onHandle(job);
        return false;
    }


    @Override
    public boolean onStopJob(s job) {
        return false;
    }

    private void onHandle(final s job) {
        Log.d(TAG, "onHandle");

        // All five callbacks log their outcome and end the job with jobFinished(job, false), so
        // success, already owned, failure, restored and restore error all close the job the same
        // way here.
        com.talvofen.speedcam.o.a iAPG = new com.talvofen.speedcam.o.a(getApplicationContext(), new com.talvofen.speedcam.o.a.g_2() {
            @Override
            public void onPaidSuccess() {
                Log.d(TAG, "onPaidSuccess");
                jobFinished(job, false);
            }

            @Override
            public void onPaidSuccessAlreadyOwned() {
                Log.d(TAG, "onPaidSuccessAlreadyOwned");
                jobFinished(job, false);
            }

            @Override
            public void onPaidFailed() {
                Log.d(TAG, "onPaidFailed");
                jobFinished(job, false);
            }

            @Override
            public void onPurchasingRestored() {
                Log.d(TAG, "onPurchasingRestored");
                jobFinished(job, false);
            }

            @Override
            public void onPurchasingRestoringError() {
                Log.d(TAG, "onPurchasingRestoringError");
                jobFinished(job, false);
            }
        });
        iAPG.doJob(com.talvofen.speedcam.o.a.h_2.RESTORE_PURCHASES);
    }
}
