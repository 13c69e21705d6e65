package com.talvofen.speedcam.worker;

import android.content.Context;
import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.talvofen.speedcam.inapp.InAppBilling;

public class InAppPurchaseWorker extends ListenableWorker {
    private final static String TAG = "InAppPurchaseWorker";
    public InAppPurchaseWorker(Context c, WorkerParameters workerParams) {
        super(c, workerParams);
    }

    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        Log.d(TAG, "startWork");
        // The returned future completes only when one of the listener callbacks below sets the
        // completer; if none ever fires, the work stays pending.
        return CallbackToFutureAdapter.getFuture(completer -> {
            InAppBilling inAppBilling = new InAppBilling(getApplicationContext(), new InAppBilling.PurchaseListener() {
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
                    // An already-owned item counts as success, same as a new purchase.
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
                    // Success whether or not anything was restored; only the error callbacks yield
                    // failure.
                    completer.set(ListenableWorker.Result.success());
                }
            });
            inAppBilling.doJob(InAppBilling.PurchaseTask.RESTORE_PURCHASES);
            // This string only labels the future for debugging; the worker's result comes from the
            // completer.
            return "Performed well!";
        });
    }
}
