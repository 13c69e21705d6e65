/*
 * Wraps a Play Billing client to sell and restore an auto-renewing subscription, and maps the
 * outcome onto ad removal and feature flags in shared preferences. A caller first runs launch with
 * a TargetMode. That connects, queries product details, caches the main annual product's details,
 * then queries existing subscriptions to restore them. After that, launchBillingFlow opens the
 * purchase sheet, and its result returns through onPurchasesUpdated, where each purchase is
 * acknowledged and reported to the Listener on the main thread. The instance shares the cached
 * details and the mode set by launch, and ends its own connection after purchase handling or after
 * a restore-only run.
 */
package com.talvofen.speedcam.inapp

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.querySkuDetails
import com.talvofen.speedcam.SubscrActivity.TargetMode
import com.talvofen.speedcam.util.FirebaseUtils
import com.talvofen.speedcam.util.GAUtils
import com.talvofen.speedcam.util.SharedPreferences
import com.safedk.android.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingUtils(
    val context: Context,
    val listener: Listener
) : PurchasesUpdatedListener {

    /**
     * Holds product IDs and static helpers that need only a Context, usable without a connected
     * client.
     */
    companion object {
        const val TAG = "BillingUtils"

        /**
         * Legacy IDs are requested in the details query and skipped during restore, so they never
         * turn the preference flags on.
         */
        const val OLD_SKU_REMOVE_ADS_SUBSCRIPTION = "remove_ads_subscription"
        const val OLD_SKU_REMOVE_ADS_SUBSCRIPTION_3 = "remove_ads_subscription_3"
        const val OLD_SKU_REMOVE_ADS_SUBSCRIPTION_12 = "remove_ads_subscription_12"

        const val SKU_REMOVE_ADS_SUBSCRIPTION = "remove_ads_subscription_v2_month"
        const val SKU_REMOVE_ADS_SUBSCRIPTION_3 = "remove_ads_subscription_v2_3"
        const val SKU_REMOVE_ADS_SUBSCRIPTION_12 = "remove_ads_subscription_v2_12"

        /**
         * Only this ID grants the subscription: it is the one cached for the purchase flow and the
         * one whose purchase sets the preference flags.
         */
        const val SKU_MAIN_ANNUAL_SUBSCRIPTION = "main_annual_subscription"

        /**
         * Opens the Play Store subscription management page for this app's package; if no activity
         * can handle the view intent, the exception is printed and nothing else happens.
         */
        fun openPlayStoreAccountSubscr(context: Context) {
            try {
                startActivityWithLogging(context, Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?package=" + context.packageName)
                ))
            } catch (exception: ActivityNotFoundException) {
                exception.printStackTrace()
            }
        }

        /**
         * The log call runs first, even when the intent is null and nothing is started.
         */
        fun startActivityWithLogging(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    /**
     * onBillingUnavailable fires both when setup fails and when a purchase reports billing
     * unavailable; the restore path ends with onAlreadyHasSubscription or onNoActiveSubscription
     * followed by onPurchasingRestoringFinishing, or with onPurchasingRestoringError.
     */
    interface Listener {
        fun onPaidSuccess()
        fun onPaidSuccessAlreadyOwned()
        fun onPaidFailed()
        fun onBillingUnavailable()
        fun onUserCancelFlow()
        fun onAlreadyHasSubscription(purchases: MutableList<Purchase>)
        fun onNoActiveSubscription()
        fun onPurchasingRestoringFinishing(hasAnyPurchase: Boolean)
        fun onPurchasingRestoringError()
    }

    /**
     * Built once per instance with this object as the purchases listener, so purchase updates for
     * this client land in onPurchasesUpdated; pending purchases are enabled, so a purchase can
     * arrive in a state other than PURCHASED.
     */
    private var billingClient = BillingClient
        .newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * Filled only by querySkuDetails and only under the main annual ID, so it stays empty until a
     * successful query.
     */
    private val mapOfSkuDetails: HashMap<String, SkuDetails> = hashMapOf()
    /**
     * Set by launch before connecting; restorePurchases reads it, so running querySkuDetails
     * before launch makes that read throw.
     */
    private lateinit var targetMode: TargetMode

    /**
     * Returns null until the details query succeeded and included the main annual product.
     */
    fun getSubscriptionDetails() = mapOfSkuDetails[SKU_MAIN_ANNUAL_SUBSCRIPTION]

    /**
     * Setup is asynchronous: on OK it starts the product query on an IO coroutine, which then
     * triggers the restore query; any other code reports billing as unavailable and stops there.
     */
    private fun connectToClient() {
        Log.d(TAG, "connectToClient")
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.d(
                    TAG,
                    "onBillingSetupFinished billingResult.responseCode " + billingResult.responseCode
                )
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        Log.d(
                            TAG,
                            "onBillingSetupFinished BillingClient.BillingResponseCode.OK"
                        )
                        CoroutineScope(Dispatchers.IO).launch { querySkuDetails() }
                    }
                    else -> {
                        listener.onBillingUnavailable()
                    }
                }
            }

            // A dropped connection is only logged; nothing here reconnects.
            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected")
            }
        })
    }

    private fun disconnectFromClient() {
        Log.d(TAG, "disconnectFromClient")
        // endConnection runs only while the client is ready, so the several completion paths that
        // call this can each reach it and later calls skip it.
        if (billingClient.isReady) {
            Log.d(TAG, "disconnectFromClient case 2")
            billingClient.endConnection()
        }
    }

    /**
     * One flag drives three preferences, so ad removal, automatic database updates and voice
     * speech are always switched on or off together.
     */
    private fun handlePreferencesSubscription(isActive: Boolean) {
        Log.d(TAG, "handlePreferencesSubscription active $isActive")
        SharedPreferences.setAdsWasDisabledByInAppPurchasing(context, isActive)
        SharedPreferences.setAutoUpdatingDatabasesEnabled(context, isActive)
        SharedPreferences.setVoiceSpeechEnabled(context, isActive)
    }

    /**
     * Decides success from the purchase state and acknowledgement, reports the result to the
     * listener on the main thread, then ends the connection.
     */
    private suspend fun handlePurchaseAndAcknowledgeIt(purchase: Purchase) {
        Log.d(TAG, "handlePurchaseAndAcknowledgeIt purchase $purchase")
        var purchaseSucceed = false

        // A pending or unspecified purchase skips everything below and is reported as failed.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Already acknowledged purchases count as success directly; the preference flags are
            // not written on this path.
            if (purchase.isAcknowledged) {
                Log.d(
                    TAG,
                    "handlePurchaseAndAcknowledgeIt isAcknowledged TRUE. Just Skip flow."
                )
                purchaseSucceed = true
            } else {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                // Play refunds purchases that stay unacknowledged, so success here is what keeps
                // the purchase with the user.
                val ackPurchaseResult = withContext(Dispatchers.IO) {
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                }
                Log.d(
                    TAG,
                    "handlePurchaseAndAcknowledgeIt ackPurchaseResult.responseCode  ${ackPurchaseResult.responseCode}"
                )
                if (ackPurchaseResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d(
                        TAG,
                        "handlePurchaseAndAcknowledgeIt ackPurchaseResult OK"
                    )
                    // Only the main annual ID counts, matched ignoring case; for example, a
                    // purchase whose only sku is the v2 three-month ID finds no match, the let
                    // block is skipped and the purchase is reported as failed.
                    purchase.skus.firstOrNull { entitlementId ->
                        when {
                            // no action for these SKUs
                            entitlementId.equals(SKU_REMOVE_ADS_SUBSCRIPTION, ignoreCase = true) -> {}
                            entitlementId.equals(SKU_REMOVE_ADS_SUBSCRIPTION_3, ignoreCase = true) -> {}
                            entitlementId.equals(SKU_REMOVE_ADS_SUBSCRIPTION_12, ignoreCase = true) -> {}
                            entitlementId.equals(SKU_MAIN_ANNUAL_SUBSCRIPTION, ignoreCase = true) -> {
                                return@firstOrNull true
                            }
                        }
                        false
                    }?.let {
                        // A match records the success event and turns the preference flags on
                        // before success is reported.
                        GAUtils.sendEvent(context, "in_apps_category", GAUtils.EventAction.IN_APP_V4_SUCCESS)
                        handlePreferencesSubscription(true)
                        purchaseSucceed = true
                    }
                } else {
                    Log.d(
                        TAG,
                        "handlePurchaseAndAcknowledgeIt ackPurchaseResult NOT OK"
                    )
                    listener.onPaidFailed()
                }
            }
        }
        // Listener callbacks are switched to the main thread because this method runs on an IO
        // coroutine.
        withContext(Dispatchers.Main) {
            if (purchaseSucceed) {
                listener.onPaidSuccess()
            } else {
                listener.onPaidFailed()
            }
        }
        // The connection ends after each handled purchase, so another flow needs a new launch
        // first.
        disconnectFromClient()
    }

    /**
     * Asks for the user's current subscriptions; the callback decides whether the main annual
     * subscription is owned and sets the preference flags to match, turning them off when it is
     * not.
     */
    private fun restorePurchases() {
        Log.d(TAG, "restorePurchases")
        billingClient.queryPurchasesAsync(
            BillingClient.SkuType.SUBS
        ) { billingResult, mutableList ->
            Log.d(
                TAG,
                "restorePurchases queryPurchasesAsync billingResult code ${billingResult.responseCode}"
            )
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    Log.d(
                        TAG,
                        "restorePurchases queryPurchasesAsync BillingClient.BillingResponseCode.OK"
                    )
                    var hasAnyPurchase = false
                    // The outer firstOrNull stops at the first purchase carrying the main annual
                    // ID and sets hasAnyPurchase as a side effect; its return value is unused.
                    // Matching here is case-sensitive, unlike the acknowledgement path, and owning
                    // only a legacy ID leaves hasAnyPurchase false and clears the flags.
                    mutableList.firstOrNull { purchase ->
                        purchase.skus.firstOrNull { entitlementId ->
                            when {
                                // no action for these SKUs
                                entitlementId.equals(OLD_SKU_REMOVE_ADS_SUBSCRIPTION) -> {}
                                entitlementId.equals(OLD_SKU_REMOVE_ADS_SUBSCRIPTION_3) -> {}
                                entitlementId.equals(OLD_SKU_REMOVE_ADS_SUBSCRIPTION_12) -> {}
                                entitlementId.equals(SKU_REMOVE_ADS_SUBSCRIPTION) -> {}
                                entitlementId.equals(SKU_REMOVE_ADS_SUBSCRIPTION_3) -> {}
                                entitlementId.equals(SKU_REMOVE_ADS_SUBSCRIPTION_12) -> {}
                                entitlementId.equals(SKU_MAIN_ANNUAL_SUBSCRIPTION) -> {
                                    hasAnyPurchase = true
                                    return@firstOrNull true
                                }
                            }
                            false
                        } != null
                    }
                    Log.d(TAG, "restorePurchases hasAnyPurchase $hasAnyPurchase")
                    if (hasAnyPurchase) {
                        GAUtils.sendEvent(context, "in_apps_category", GAUtils.EventAction.IN_APP_V4_SUCCESS_RESTORED)
                        handlePreferencesSubscription(true)
                        SharedPreferences.setSubscriptionFirstTimeShowed(context, true)
                        // The listener receives the full purchase list, including purchases of
                        // other IDs.
                        listener.onAlreadyHasSubscription(mutableList)
                    } else {
                        handlePreferencesSubscription(false)
                        listener.onNoActiveSubscription()
                    }
                    // Called after either branch, so callers get the finishing signal whether or
                    // not a subscription was found.
                    listener.onPurchasingRestoringFinishing(hasAnyPurchase)
                }
                else -> {
                    listener.onPurchasingRestoringError()
                }
            }
            // Runs after both success and error; a restore-only launch ends the connection here,
            // while other modes keep it open for launchBillingFlow.
            if (targetMode == TargetMode.TRY_TO_RESTORE) {
                disconnectFromClient()
            }
        }
    }

    /**
     * Sets a functionality key through FirebaseUtils, then stores the mode before connecting,
     * because the restore callback reads it later.
     */
    fun launch(mode: TargetMode) {
        FirebaseUtils.setFunctionalityKey(FirebaseUtils.FirebaseKeys.Functionality.BILLING)
        targetMode = mode
        connectToClient()
    }

    /**
     * Uses the cached main annual details, so it only works after launch's details query
     * succeeded; otherwise the listener gets onPaidFailed.
     */
    fun launchBillingFlow() {
        launchBillingFlow(getSubscriptionDetails())
    }

    /**
     * Each response code maps to a listener callback; only OK with a non-empty purchase list goes
     * on to acknowledgement.
     */
    override fun onPurchasesUpdated(
        result: BillingResult,
        mutableList: MutableList<Purchase>?
    ) {
        Log.w(TAG, "onPurchasesUpdated result.responseCode ${result.responseCode}")
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Log.d(
                    TAG,
                    "onPurchasesUpdated BillingClient.BillingResponseCode.OK "
                )
                if (!mutableList.isNullOrEmpty()) {
                    Log.d(
                        TAG,
                        "onPurchasesUpdated purchases size: ${mutableList.size}"
                    )
                    // Each purchase gets its own IO coroutine, so several purchases are handled
                    // concurrently and each reports separately.
                    mutableList.forEach { purchase ->
                        CoroutineScope(Dispatchers.IO).launch { handlePurchaseAndAcknowledgeIt(purchase) }
                    }
                } else {
                    // An OK result without purchases counts as failure and ends the connection.
                    Log.d(TAG, "onPurchasesUpdated purchases is NULL or empty")
                    listener.onPaidFailed()
                    disconnectFromClient()
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Log.w(TAG, "onPurchasesUpdated USER_CANCELED ")
                GAUtils.sendEvent(context, "in_apps_category", GAUtils.EventAction.IN_APP_V4_USER_CANCELED)
                // The connection stays open after a cancel, so launchBillingFlow can be called
                // again.
                listener.onUserCancelFlow()
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Log.w(TAG, "onPurchasesUpdated BILLING_UNAVAILABLE ")
                GAUtils.sendEvent(context, "in_apps_category", GAUtils.EventAction.IN_APP_V4_BILLING_UNAVAILABLE)
                listener.onBillingUnavailable()
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.w(TAG, "onPurchasesUpdated ITEM_ALREADY_OWNED ")
                // An already owned subscription turns the flags on without acknowledging anything.
                handlePreferencesSubscription(true)
                GAUtils.sendEvent(context, "in_apps_category", GAUtils.EventAction.IN_APP_V4_SUCCESS_ALREADY_PURCHASED)
                listener.onPaidSuccessAlreadyOwned()
            }
            else -> {
                Log.w(TAG, "onPurchasesUpdated else case ")
                GAUtils.sendEvent(context, "in_apps_category", GAUtils.EventAction.IN_APP_V4_ERROR)
                listener.onPaidFailed()
            }
        }
    }

    /**
     * Queries the subscription details and, on success, restores existing purchases.
     */
    suspend fun querySkuDetails() {
        Log.d(TAG, "querySkuDetails")

        // Seven IDs go into one SUBS query; only the main annual one is kept from the result.
        val subsSkuList = ArrayList<String>()

        // old
        subsSkuList.add(OLD_SKU_REMOVE_ADS_SUBSCRIPTION)
        subsSkuList.add(OLD_SKU_REMOVE_ADS_SUBSCRIPTION_3)
        subsSkuList.add(OLD_SKU_REMOVE_ADS_SUBSCRIPTION_12)

        // new
        subsSkuList.add(SKU_REMOVE_ADS_SUBSCRIPTION)
        subsSkuList.add(SKU_REMOVE_ADS_SUBSCRIPTION_3)
        subsSkuList.add(SKU_REMOVE_ADS_SUBSCRIPTION_12)
        subsSkuList.add(SKU_MAIN_ANNUAL_SUBSCRIPTION)

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(subsSkuList).setType(BillingClient.SkuType.SUBS)

        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(params.build())
        }

        Log.d(
            TAG,
            "querySkuDetails responseCode ${skuDetailsResult.billingResult.responseCode}"
        )

        when (skuDetailsResult.billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // A null details list leaves the cache empty, but restore still runs; any other
                // returned product is ignored.
                skuDetailsResult.skuDetailsList?.forEach {
                    when (it.sku) {
                        SKU_MAIN_ANNUAL_SUBSCRIPTION -> {
                            mapOfSkuDetails[SKU_MAIN_ANNUAL_SUBSCRIPTION] = it
                        }
                    }
                }

                restorePurchases()
            }
            else -> {
                // A failed query reports nothing to the listener and skips restore, so the caller
                // gets no finishing callback.
                Log.d(TAG, "querySkuDetails case BillingClient.BillingResponseCode is NOT OK")
            }
        }
    }

    /**
     * Opens the Play purchase sheet; the outcome arrives later in onPurchasesUpdated, not as a
     * return value.
     */
    private fun launchBillingFlow(skuDetails: SkuDetails?) {
        Log.d(TAG, "launchBillingFlow skuDetails $skuDetails")

        // The flow needs an Activity; with any other context this returns without calling the
        // listener.
        if (context !is Activity) {
            Log.d(TAG, "launchBillingFlow exit because context is not instance of Activity ")
            return
        }

        if (skuDetails == null) {
            Log.d(TAG, "launchBillingFlow case onPaidFailed")
            listener.onPaidFailed()
            return
        }

        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()

        // The immediate response code is only logged and is not passed to the listener.
        val responseCode = billingClient.launchBillingFlow(context, flowParams).responseCode
        Log.d(TAG, "launchBillingFlow responseCode $responseCode")
    }
}
