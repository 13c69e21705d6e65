/*
 * Handles billing-library responses for a BillingManager, with mode deciding what a purchase query
 * result means. A product-details response stores the details of main_annual_subscription in
 * controller.productsById and then starts a subscription purchase query answered by a new instance
 * in mode 2, so a successful details load always leads into a restore. In mode 0 a purchase result
 * sends every settled, unacknowledged purchase through controller.handlePurchaseAndAcknowledgeIt.
 * Any other mode treats it as a restore that updates preferences, analytics and the SubscrActivity
 * view model, using controller.activity and controller.callbacks.owner.
 */
package unnamed

import android.preference.PreferenceManager
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.talvofen.speedcam.SubscrActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A mode of 0 selects the acknowledgement path in onQueryPurchasesResponse; every other value,
 * such as the 2 used for restores, selects the restore path.
 */
internal class BillingCallback(val controller: BillingManager, val mode: Int) : ProductDetailsResponseListener, PurchasesResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        Log.d("BillingUtils", "queryProductDetails responseCode " + billingResult.responseCode)

        // Response code 0 is the billing library's OK code; on any other code nothing is stored,
        // no restore query starts and only a log line is written.
        if (billingResult.responseCode == 0) {
            for (productDetails in productDetailsList) {
                val productId = productDetails.productId

                // Only this product's details are kept, and details for every other product ID are
                // dropped. A repeated ID overwrites the earlier entry.
                if (productId == "main_annual_subscription") {
                    controller.productsById["main_annual_subscription"] = productDetails
                }
            }

            Log.d("BillingUtils", "restorePurchases")
            val restoreCallback = BillingCallback(controller, 2)
            val billingClient = controller.billingClient
            // Query the active subscriptions; the restore handler gets the outcome either way.
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                restoreCallback
            )
        } else {
            Log.d(
                "BillingUtils",
                "queryProductDetails case BillingClient.BillingResponseCode is NOT OK"
            )
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        when (mode) {
            0 -> {
                val responseCode = billingResult.responseCode
                // A failed query leaves the purchases unhandled, and nothing here retries it.
                if (responseCode != 0) {
                    Log.d("BillingUtils", "acknowledgeUnacknowledgedPurchasesQuietly query failed " + responseCode)
                    return
                }

                // Settled purchases that have not been acknowledged yet
                val toAcknowledge = purchases.filter { purchase ->
                    purchase.purchaseState != Purchase.PurchaseState.PENDING
                            && !purchase.isAcknowledged
                }

                // An empty list skips the coroutine entirely. Otherwise the purchases are handled
                // one after another, in list order, inside one coroutine on the main dispatcher.
                if (toAcknowledge.isNotEmpty()) {
                    Log.d(
                        "BillingUtils",
                        "acknowledgeUnacknowledgedPurchasesQuietly acknowledging ${toAcknowledge.size} purchase(s)"
                    )
                    CoroutineScope(Dispatchers.Main).launch {
                        toAcknowledge.forEach { controller.handlePurchaseAndAcknowledgeIt(it) }
                    }
                }
            }

            else -> {
                Log.d("BillingUtils", "restorePurchases queryPurchasesAsync billingResult code " + billingResult.responseCode)

                val responseCode = billingResult.responseCode
                val callbacks = controller.callbacks

                if (responseCode == 0) {
                    Log.d(
                        "BillingUtils",
                        "restorePurchases queryPurchasesAsync BillingClient.BillingResponseCode.OK"
                    )

                    // A purchase counts if it is not pending and any of its products is one of
                    // these seven IDs. Example: a settled purchase with products
                    // [remove_ads_subscription_3] gives true, while the same purchase still
                    // pending gives false.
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
                        it.purchaseState != Purchase.PurchaseState.PENDING
                                && it.products.any { prd -> prd in subscriptionIds }
                    }
                    Log.d("BillingUtils", "restorePurchases hasAnyPurchase $hasAnyPurchase")

                    if (hasAnyPurchase) {
                        val activity = controller.activity
                        AnalyticsLogger.logEvent(
                            activity, "in_apps_category",
                            "IN_APP_V4_SUCCESS_RESTORED"
                        )

                        controller.handlePreferencesSubscription(true)

                        // This flag is set to true only when a qualifying purchase was found; the
                        // no-subscription branch leaves it as it was.
                        PreferenceManager
                            .getDefaultSharedPreferences(activity)
                            .edit()
                            .putBoolean("key_subscription_first_time_showed", true)
                            .apply()

                        val mutablePurchases = purchases as MutableList<Purchase>
                        Log.d(
                            "SubscrScreen",
                            "inappAction onAlreadyHasSubscription"
                        )
                        val subscrActivity = callbacks.owner as SubscrActivity
                        // The whole purchases list is handed over, not only the purchases that
                        // matched the IDs above.
                        subscrActivity.viewModel.viewModelScope.launch(Dispatchers.Main) {
                            SetActiveSubscriptionsLambda(subscrActivity, mutablePurchases)()
                        }
                    } else {
                        controller.handlePreferencesSubscription(false)
                        Log.d(
                            "SubscrScreen",
                            "inappAction onNoActiveSubscription"
                        )
                        val subscrActivity = callbacks.owner as SubscrActivity
                        subscrActivity.viewModel.viewModelScope.launch(Dispatchers.Main) {
                            // With no qualifying purchase the active list is cleared, even when
                            // the query returned pending or unrelated purchases.
                            subscrActivity.viewModel.setActiveSubscriptions(emptyList<Any>())
                        }
                    }

                    Log.d("SubscrScreen", "onPurchasingRestoringFinishing restored $hasAnyPurchase")
                    val subscrActivity1 = callbacks.owner as SubscrActivity
                    subscrActivity1.viewModel.viewModelScope.launch(Dispatchers.Main) {
                        SubscriptionRestoreLambda(subscrActivity1, hasAnyPurchase)()
                    }
                } else {
                    // After a failed query no preference or subscription state is changed; only
                    // showErrorAndExit runs.
                    val subscrActivity2 = callbacks.owner as SubscrActivity
                    subscrActivity2.viewModel.viewModelScope.launch(Dispatchers.Main) {
                        subscrActivity2.showErrorAndExit()
                    }
                }

                // For TRY_TO_RESTORE the client is disconnected whatever the response code was.
                // The coroutines launched above are dispatched to the main thread and may run
                // after this call.
                if (controller.targetMode == SubscrActivity.TargetMode.TRY_TO_RESTORE) {
                    controller.disconnectFromClient()
                }
            }
        }
    }
}
