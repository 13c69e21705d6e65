/*
 * Drives a Play Billing subscription purchase for SubscrActivity through one BillingClient, with
 * this class as its purchase listener. The client is connected on demand, asked for one
 * subscription product, and used to open the purchase flow. Store results arrive in
 * onPurchasesUpdated. On success it moves the purchases onto an IO coroutine, where
 * processPurchases holds a Mutex, acknowledges each purchase with retries, writes the premium
 * preference flags for a recognised product and reports the outcome on the main thread. Each
 * processed batch closes the connection, so later calls reconnect through ensureBillingConnected.
 */
package unnamed

import android.preference.PreferenceManager
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.talvofen.speedcam.SubscrActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Google Play Billing flow (client lifecycle, product details lookup,
 * acknowledgement and the onPurchasesUpdated callback).
 */
class BillingManager(
    val activity: SubscrActivity,
    val callbacks: BillingCallbacks
) : PurchasesUpdatedListener {
    var targetMode: SubscrActivity.TargetMode? = null
    /**
     * The client sends purchase results to this object's onPurchasesUpdated. Pending one-time
     * purchases are enabled, so purchases can arrive in the PENDING state, which
     * handlePurchaseAndAcknowledgeIt skips.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(activity)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()
    /**
     * Serialises processPurchases, so two batches from onPurchasesUpdated never acknowledge
     * purchases, write preferences or report results at the same time.
     */
    val scope = Mutex()
    /**
     * Product details keyed by product id. Nothing in this class writes to it;
     * getMainAnnualSubscription only reads it and returns null while its entry is absent.
     */
    val productsById = HashMap<String, ProductDetails>()

    /**
     * Runs off the main thread. Succeeds for the whole batch if at least one purchase is handled,
     * otherwise reports onPaidFailed.
     */
    private suspend fun processPurchases(purchases: List<Purchase>) {
        scope.lock()
        try {
            // Set once any purchase is handled. For example, a batch with one pending purchase and
            // one already acknowledged purchase still counts as success.
            val productSubscriptionSuccessAlready = Ref.BooleanRef()
            purchases.forEach { purchase ->

                val isHandled = handlePurchaseAndAcknowledgeIt(
                    purchase = purchase
                )
                if (isHandled) {
                    productSubscriptionSuccessAlready.element = true
                }
            }
            // The callbacks and the toast touch the UI, so they switch from the IO dispatcher to
            // Main.
            withContext(Dispatchers.Main) {
                // Check if we have at least 1 product subscribed inside loop above
                if (!productSubscriptionSuccessAlready.element) {
                    callbacks.onPaidFailed()
                } else {
                    AdsDisabledToastCoroutine(activity)
                }
            }

            // The connection is closed after every batch, so the next query or acknowledgement has
            // to reconnect first.
            disconnectFromClient()
        } finally {
            // Unlocking in finally means an exception or a cancellation cannot leave the mutex
            // held and block every later batch.
            scope.unlock(null)
        }
    }

    /**
     * Acknowledges the purchase token, retrying up to 3 times.
     */
    suspend fun acknowledgeWithRetry(token: String): Boolean {
        // Ensure client connected before starting ack retries, try max 3 times if client is not connected
        var reconnectAttempt = 1
        // Connection phase with at most three attempts, one second apart. If attempt 1 fails it
        // waits and tries attempt 2, and if that fails it waits and tries attempt 3; then 3 < 3
        // ends the loop, so the worst case waits about 2 s before returning false.
        var isReconnectedSuccess = ensureBillingConnected()
        while (!isReconnectedSuccess && reconnectAttempt < 3) { // restart failed or not connected
            delay(1_000)
            reconnectAttempt++
            if (reconnectAttempt < 4) {
                isReconnectedSuccess = ensureBillingConnected()
            }
        }
        if (!isReconnectedSuccess) {
            Log.w("BillingUtils", "acknowledgeWithRetry cannot (re)connect billing client")
            return false
        }

        val maxRetries = 3
        var attempt = 1

        // Acknowledge phase with at most three calls and a linear back-off. After attempt 1 fails
        // it waits 1 s, after attempt 2 it waits 2 s, and after attempt 3 it does not wait, so the
        // worst case adds 3 s.
        while (attempt <= maxRetries) {
            // Turns the callback API into a suspend call: the acknowledge listener resumes the
            // coroutine with the store's BillingResult.
            val result = suspendCancellableCoroutine<BillingResult> { cont ->
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(token)
                    .build()
                billingClient.acknowledgePurchase(params) { cont.resume(it) }
            }

            Log.d("BillingUtils", "acknowledgeWithRetry attempt $attempt responseCode ${result.responseCode}")
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                return true
            }

            if (attempt + 1 <= maxRetries) {
                delay(1000L * attempt)
            }
            attempt++
        }
        return false
    }

    /**
     * Ends the connection only while the client is ready; a client that is not connected is left
     * as it is.
     */
    fun disconnectFromClient() {
        Log.d("BillingUtils", "disconnectFromClient")
        if (billingClient.isReady()) {
            Log.d("BillingUtils", "disconnectFromClient case 2")
            billingClient.endConnection()
        }
    }

    /**
     * Ensures the BillingClient is connected before proceeding.
     */
    suspend fun ensureBillingConnected(): Boolean {
        // Fast path, so repeated calls on a live connection do not start a new one.
        if (billingClient.isReady) return true
        Log.d("BillingUtils", "ensureBillingConnected client not ready, reconnecting...")

        return try {
            // Suspends until the setup listener reports back. A response of OK gives true; any
            // other code, or a disconnect, gives false.
            suspendCancellableCoroutine<Boolean> { cont ->
                // Avoid resuming the same continuation multiple times
                val resumed = Ref.BooleanRef()
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(result: BillingResult) {
                        if (!resumed.element) {
                            resumed.element = true
                            cont.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                        if (!resumed.element) {
                            resumed.element = true
                            cont.resume(false)
                        }
                    }
                })
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException raised while connecting is logged and turned into false, so
            // callers treat it the same as a failed connection.
            Log.w("BillingUtils", "ensureBillingConnected startConnection failed: " + e.message)
            false
        }
    }

    /**
     * Connects to the store, asks for the annual plan's details and then restores the
     * subscriptions bought before (BillingCallback); a store that can't be reached ends the screen.
     */
    suspend fun queryProductDetails() {
        // If the store cannot be reached, this reports onBillingUnavailable and never sends the
        // product query.
        if (!ensureBillingConnected()) {
            callbacks.onBillingUnavailable()
            return
        }
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId("main_annual_subscription")
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        // The answer comes back on BillingCallback, created here with 1; onPurchasesUpdated
        // creates it with 0 for its purchase query.
        billingClient.queryProductDetailsAsync(params, BillingCallback(this, 1))
    }

    /**
     * Opens the store's purchase of the plan; the store answers in onPurchasesUpdated.
     */
    fun launchBillingFlow(subscription: SubscriptionInfo) {
        // The offer token is set only when present. The returned response code is only logged; the
        // purchase outcome arrives later in onPurchasesUpdated.
        val product = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(subscription.productDetails)
        subscription.offerToken?.let { product.setOfferToken(it) }
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build()
        val responseCode = billingClient.launchBillingFlow(activity, params).responseCode
        Log.d("BillingUtils", "launchBillingFlow responseCode $responseCode")
    }

    /**
     * Prefers an offer with no offerId and falls back to the first offer. Returns null when the
     * product is not cached, has no offers, or its chosen offer has no pricing phases.
     */
    fun getMainAnnualSubscription(): SubscriptionInfo? {
        val productDetails = productsById["main_annual_subscription"]
        return if (productDetails != null) {
            val offers = productDetails.subscriptionOfferDetails
            val offer = offers?.firstOrNull { it.offerId.isNullOrEmpty() }
                ?: offers?.firstOrNull()
            offer?.let { off ->
                val pricingPhases = off.pricingPhases.pricingPhaseList
                // The base price comes from the infinitely recurring phase, or else the last
                // phase. For example, phases [free FINITE_RECURRING trial, yearly
                // INFINITE_RECURRING] give the yearly price and the trial's period; with a single
                // paid phase the trial period is the empty string.
                val basePlanPhase = pricingPhases.firstOrNull { it.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING }
                    ?: pricingPhases.lastOrNull()
                    ?: return@let null
                val freeTrialPhase = pricingPhases.firstOrNull { it.priceAmountMicros == 0L && it.recurrenceMode == ProductDetails.RecurrenceMode.FINITE_RECURRING }
                val id = productDetails.productId
                val price = basePlanPhase.formattedPrice
                val billingPeriod = basePlanPhase.billingPeriod
                val trialPeriod = if (freeTrialPhase?.billingPeriod != null) freeTrialPhase.billingPeriod else ""
                val selectedOffer = off.offerToken
                // A blank offer token becomes null, so launchBillingFlow leaves setOfferToken out.
                val selectedOfferIdToken = if (!selectedOffer!!.isBlank()) selectedOffer else null
                SubscriptionInfo(id, price, billingPeriod, trialPeriod, productDetails, selectedOfferIdToken)
            }
        } else {
            null
        }
    }

    /**
     * Writes four flags with the same value to the default preferences. The first is saved with
     * commit, which is synchronous; the other three are saved with apply.
     */
    fun handlePreferencesSubscription(isSubscribed: Boolean) {
        Log.d("BillingUtils", "handlePreferencesSubscription active $isSubscribed")
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        val editor = preferences.edit()
            .putBoolean("key_ads_was_disabled_by_inapp_purchasing", isSubscribed)
        editor.commit()
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean("key_auto_updating_databases_subscr_enabled", isSubscribed).apply()
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean("key_voice_speech_enabled", isSubscribed).apply()
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean("key_premium_subscription_enabled", isSubscribed).apply()
    }

    /**
     * Skips pending purchases, acknowledges unacknowledged ones and enables the
     * subscription when one of the known products was bought.
     */
    suspend fun handlePurchaseAndAcknowledgeIt(
        purchase: Purchase
    ): Boolean {
        Log.d("BillingUtils", "handlePurchaseAndAcknowledgeIt purchase ${purchase.products}")
        // A pending purchase counts as not handled, so a batch holding only pending purchases ends
        // in onPaidFailed.
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            val purchaseState = purchase.purchaseState
            Log.d("BillingUtils", "handlePurchaseAndAcknowledgeIt purchaseState $purchaseState skip")
            return false
        }

        val isAck = purchase.isAcknowledged
        // An already acknowledged purchase counts as handled without checking its product ids or
        // writing any preferences.
        if (isAck) { // just skip checks
            Log.d("BillingUtils", "handlePurchaseAndAcknowledgeIt isAcknowledged TRUE. Just Skip flow.")
            return true
        }

        val purchaseItemsIDs = purchase.products
        val purchaseToken = purchase.purchaseToken
        // Acknowledgement happens before the product check, so an unrecognised product is still
        // acknowledged but returns false.
        val ackPurchaseResult = acknowledgeWithRetry(purchaseToken)
        if (!ackPurchaseResult) {
            Log.w("BillingUtils", "handlePurchaseAndAcknowledgeIt ackPurchaseResult NOT OK after retries")
            return false
        } else {
            Log.d("BillingUtils", "handlePurchaseAndAcknowledgeIt ackPurchaseResult OK")
        }

        // Product ids are compared case-insensitively against four ids. The first match writes the
        // preferences and returns true, so later ids in the same purchase are not looked at.
        for (productId in purchaseItemsIDs) {
            if (productId.equals("remove_ads_subscription_v2_month", ignoreCase = true) ||
                productId.equals("remove_ads_subscription_v2_3", ignoreCase = true) ||
                productId.equals("remove_ads_subscription_v2_12", ignoreCase = true) ||
                productId.equals("main_annual_subscription", ignoreCase = true)
            ) {
                AnalyticsLogger.logEvent(activity, "in_apps_category", "IN_APP_V4_SUCCESS")
                handlePreferencesSubscription(true)
                return true
            }
        }
        Log.d("BillingUtils", "handlePurchaseAndAcknowledgeIt product not recognized, skip")
        return false
    }

    /**
     * OK with purchases hands the work to a coroutine; every other response code is handled here,
     * in the callback.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        Log.w("BillingUtils", "onPurchasesUpdated result.responseCode " + result.responseCode)
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Log.d("BillingUtils", "onPurchasesUpdated BillingClient.BillingResponseCode.OK ")
                if (!purchases.isNullOrEmpty()) {
                    Log.d("BillingUtils", "onPurchasesUpdated purchases size: ${purchases.size}")
                    // The work runs in a new IO scope; the mutex in processPurchases keeps
                    // overlapping batches apart.
                    CoroutineScope(Dispatchers.IO).launch {
                            processPurchases(purchases)
                    }

                } else { // purchases are null
                    Log.d("BillingUtils", "onPurchasesUpdated purchases is NULL or empty")
                    // OK with no purchases is treated as a failure, and the connection is closed
                    // the same way processPurchases closes it.
                    callbacks.onPaidFailed()
                    disconnectFromClient()
                }
            }
            // Cancellation only logs and records analytics; no callback is made, so the screen
            // stays as it is.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                // Handle an error caused by a user cancelling the purchase flow
                Log.w("BillingUtils", "onPurchasesUpdated USER_CANCELED ")
                AnalyticsLogger.logEvent(activity, "in_apps_category", "IN_APP_V4_USER_CANCELED")
                Log.d("SubscrScreen", "inappAction onUserCancelFlow")
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Log.w("BillingUtils", "onPurchasesUpdated BILLING_UNAVAILABLE ")
                AnalyticsLogger.logEvent(activity, "in_apps_category", "IN_APP_V4_BILLING_UNAVAILABLE")
                callbacks.onBillingUnavailable()
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.w("BillingUtils", "onPurchasesUpdated ITEM_ALREADY_OWNED ")
                // Already owned: the premium flags are enabled and the success dialog is shown at
                // once, before any acknowledgement.
                handlePreferencesSubscription(true)
                AnalyticsLogger.logEvent(activity, "in_apps_category", "IN_APP_V4_SUCCESS_ALREADY_PURCHASED")
                Log.d("SubscrScreen", "inappAction onPaidSuccessAlreadyOwned")
                // Requires callbacks.owner to be a SubscrActivity; otherwise the cast throws.
                val subscrActivity = callbacks.owner as SubscrActivity
                subscrActivity.viewModel.viewModelScope.launch(Dispatchers.Main) {
                    subscrActivity.showSuccessDialog()
                }

                // Quietly acknowledge subscriptions that are still unacknowledged
                if (!billingClient.isReady()) {
                    // Without a ready client it returns from onPurchasesUpdated and does not query
                    // purchases.
                    Log.d("BillingUtils", "acknowledgeUnacknowledgedPurchasesQuietly client not ready, skip")
                    return
                }
                // Queries the subscription purchases; the result is delivered to BillingCallback.
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                    BillingCallback(this, 0)
                )
            }
            else -> {
                // Every response code not matched above, such as a service or network error, is
                // reported as a failed payment.
                Log.w("BillingUtils", "onPurchasesUpdated else case ")
                AnalyticsLogger.logEvent(activity, "in_apps_category", "IN_APP_V4_ERROR")
                callbacks.onPaidFailed()
            }
        }
    }
}
