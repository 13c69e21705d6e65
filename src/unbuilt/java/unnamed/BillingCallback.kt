package unnamed

import android.preference.PreferenceManager
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzbw
import com.google.android.gms.internal.play_billing.zzjd
import com.talvofen.speedcam.SubscrActivity

/**
 * Mode 0 acknowledges settled purchases quietly. Any other mode, including the 2 used below, runs
 * the restore flow.
 */
internal class BillingCallback(val controller: BillingManager, val mode: Int) {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsResult: ProductDetailsResult) {
        SharedOutlines.logWithInt(
            billingResult.responseCode,
            "queryProductDetails responseCode ",
            "BillingUtils"
        )

        // Only a zero response code stores details and goes on to restore. Any other code is just
        // logged.
        if (billingResult.responseCode == 0) {
            for (productDetails in productDetailsResult.productDetailsList) {
                val productId = productDetails.productId

                // Of the returned products, only main_annual_subscription is kept in productsById.
                if (productId == "main_annual_subscription") {
                    controller.productsById["main_annual_subscription"] = productDetails
                }
            }

            Log.d("BillingUtils", "restorePurchases")
            // Restore results return through a new callback in mode 2, which takes the restore
            // branch of onPurchasesResponse.
            val restoreCallback = BillingCallback(controller, 2)
            val billingClient = controller.billingClient
            // Query the active subscriptions; report a failure when the request could not be scheduled
            if (PlayBillingClient.executeAsync(
                    QueryPurchasesCallable(billingClient, restoreCallback, "subs"),
                    30000L,
                    BillingRunnable(billingClient, 16, restoreCallback, false),
                    billingClient.callbackHandler(),
                    billingClient.executor(),
                ) == null
            ) {
                // The failure result goes straight to the restore handler, so the screen still
                // gets an outcome.
                val failureResult = billingClient.asyncFailureResult()
                billingClient.logFailure(9, failureResult, zzjd.MISSING_RESULT_FROM_EXECUTE_ASYNC)
                restoreCallback.onPurchasesResponse(failureResult, zzbw.zzk())
            }
        } else {
            Log.d(
                "BillingUtils",
                "queryProductDetails case BillingClient.BillingResponseCode is NOT OK"
            )
        }
    }

    fun onPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        when (mode) {
            0 -> {
                val responseCode = billingResult.responseCode
                if (responseCode != 0) {
                    SharedOutlines.logWithInt(
                        responseCode,
                        "acknowledgeUnacknowledgedPurchasesQuietly query failed ",
                        "BillingUtils"
                    )
                    return
                }

                // Settled purchases that have not been acknowledged yet
                val toAcknowledge = purchases.filter { purchase ->
                    purchase.c.optInt("purchaseState", 1) != 4
                            && !purchase.c.optBoolean("acknowledged", true)
                }

                if (toAcknowledge.isNotEmpty()) {
                    Log.d(
                        "BillingUtils",
                        "acknowledgeUnacknowledgedPurchasesQuietly acknowledging ${toAcknowledge.size} purchase(s)"
                    )
                    // Read only for its class initialization
                    DispatcherRegistry.default
                    // Acknowledgement runs in a coroutine, and this callback returns without
                    // waiting for it.
                    CoroutineLauncher.launch(
                        CoroutineScopes.create(MainDispatcherConfig.INSTANCE),
                        null, null, ProcessPurchasesJob(controller, toAcknowledge, null), 3
                    )
                }
            }

            else -> {
                SharedOutlines.logWithInt(
                    billingResult.responseCode,
                    "restorePurchases queryPurchasesAsync billingResult code ",
                    "BillingUtils"
                )

                val responseCode = billingResult.responseCode
                val callbacks = controller.callbacks

                if (responseCode == 0) {
                    Log.d(
                        "BillingUtils",
                        "restorePurchases queryPurchasesAsync BillingClient.BillingResponseCode.OK"
                    )

                    val subscriptionIds = setOf(
                        "remove_ads_subscription",
                        "remove_ads_subscription_3",
                        "remove_ads_subscription_12",
                        "remove_ads_subscription_v2_month",
                        "remove_ads_subscription_v2_3",
                        "remove_ads_subscription_v2_12",
                        "main_annual_subscription"
                    )
                    // Only settled purchases count; pending ones do not grant the subscription yet
                    val hasAnyPurchase = purchases.any {
                        // A purchase counts when any of its products is in the set, which includes
                        // the older remove_ads ids as well as the annual one.
                        it.c.optInt("purchaseState", 1) != 4
                                && it.products.any { prd -> prd in subscriptionIds }
                    }
                    LogOutlines.logWithBoolean(
                        "restorePurchases hasAnyPurchase ",
                        "BillingUtils",
                        hasAnyPurchase
                    )

                    if (hasAnyPurchase) {
                        val activity = controller.activity
                        Analytics.logEvent(
                            activity, "in_apps_category",
                            "IN_APP_V4_SUCCESS_RESTORED"
                        )

                        // The subscription flag and the first-time preference are written before
                        // the screen is notified.
                        controller.setSubscribed(true)

                        PreferenceManager
                            .getDefaultSharedPreferences(activity)
                            .edit()
                            .putBoolean("key_subscription_first_time_showed", true)
                            .apply()

                        // The unchecked cast passes the same list to the screen without copying
                        // it.
                        val mutablePurchases = purchases as MutableList<Purchase>
                        Log.d(
                            "SubscrScreen",
                            "inappAction onAlreadyHasSubscription"
                        )
                        // callbacks.owner must be a SubscrActivity, otherwise the cast throws
                        // ClassCastException.
                        val subscrActivity = callbacks.owner as SubscrActivity
                        CoroutineLauncher.launch(
                            subscrActivity.viewModel.viewModelScope,
                            null, null, SetActiveSubscriptionsLambda(subscrActivity, mutablePurchases, null), 3
                        )
                    } else {
                        controller.setSubscribed(false)
                        Log.d(
                            "SubscrScreen",
                            "inappAction onNoActiveSubscription"
                        )
                        val subscrActivity = callbacks.owner as SubscrActivity
                        CoroutineLauncher.launch(
                            subscrActivity.viewModel.viewModelScope,
                            null, null, NoActiveSubscriptionLambda(subscrActivity, null), 3
                        )
                    }

                    LogOutlines.logWithBoolean(
                        "onPurchasingRestoringFinishing restored ",
                        "SubscrScreen",
                        hasAnyPurchase
                    )
                    val subscrActivity1 = callbacks.owner as SubscrActivity
                    // The restore-finished notice is launched after the outcome-specific one,
                    // whichever branch ran.
                    CoroutineLauncher.launch(
                        subscrActivity1.viewModel.viewModelScope,
                        null, null, SubscriptionRestoreLambda(subscrActivity1, hasAnyPurchase, null), 3
                    )
                } else {
                    // A nonzero code reports failure to the screen and leaves the subscription
                    // flag unchanged.
                    val subscrActivity2 = callbacks.owner as SubscrActivity
                    CoroutineLauncher.launch(
                        subscrActivity2.viewModel.viewModelScope,
                        null, null, ActivityFailureJob(subscrActivity2, null), 3
                    )
                }

                // Runs after both success and failure, so a restore-only connection is closed
                // whatever the outcome.
                if (controller.targetMode == SubscrTargetMode.TRY_TO_RESTORE) {
                    controller.disconnectFromClient()
                }
            }
        }
    }
}
