/*
 * Runs a background WorkManager job that tries to restore in-app purchases and reports the outcome
 * as the job's result. CallbackToFutureAdapter turns BillingUtils' listener callbacks into the
 * future that startWork returns. Payment success, an already-owned item, or a finished restore set
 * success; payment failure, a restore error, or billing being unavailable set failure.
 */
package com.talvofen.speedcam.worker;

import android.content.Context;
import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.android.billingclient.api.Purchase;
import com.google.common.util.concurrent.ListenableFuture;
import com.talvofen.speedcam.SubscrActivity;
import com.talvofen.speedcam.inapp.BillingUtils;

import java.util.List;

public class InAppPurchaseWorker extends ListenableWorker {
    private final static String TAG = "InAppPurchaseWorker";
    public InAppPurchaseWorker(Context c, WorkerParameters workerParams) {
        super(c, workerParams);
    }

    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        Log.d(TAG, "startWork");
        // The attacher runs right away, and the returned future completes on the first
        // completer.set call from one of the callbacks below; later set calls have no effect.
        return CallbackToFutureAdapter.getFuture(completer -> {
            BillingUtils inAppBilling = new BillingUtils(getApplicationContext(), new BillingUtils.Listener() {
                @Override
                public void onPaidFailed() {
                    Log.d(TAG, "onPaidFailed");
                    completer.set(ListenableWorker.Result.failure());
                }

                @Override
                public void onPaidSuccess() {
                    Log.d(TAG, "onPaidSuccess");
                    completer.set(ListenableWorker.Result.success());
                }

                @Override
                public void onPaidSuccessAlreadyOwned() {
                    Log.d(TAG, "onPaidSuccessAlreadyOwned");
                    completer.set(ListenableWorker.Result.success());
                }

                @Override
                public void onPurchasingRestoringError() {
                    Log.d(TAG, "onPurchasingRestoringError");
                    completer.set(ListenableWorker.Result.failure());
                }

                @Override
                public void onPurchasingRestoringFinishing(boolean hasPurchases) {
                    Log.d(TAG, "onPurchasingRestored restored:" + hasPurchases);
                    // Counts as success even when hasPurchases is false, so a restore that finds
                    // nothing does not fail the work.
                    completer.set(ListenableWorker.Result.success());
                }

                @Override
                public void onBillingUnavailable() {
                    Log.d(TAG, "onBillingUnavailable");
                    completer.set(ListenableWorker.Result.failure());
                }

                @Override
                public void onUserCancelFlow() {
                }

                @Override
                public void onAlreadyHasSubscription(List<Purchase> purchases) {
                }

                @Override
                public void onNoActiveSubscription() {
                }
            });
            // The outcome arrives through the listener callbacks above, not through a return value
            // of this call.
            inAppBilling.launch(SubscrActivity.TargetMode.TRY_TO_RESTORE);
            // This string is only a debug label that the adapter uses to describe the future; it
            // is not the work result.
            return "Performed well!";
        });
    }
}
