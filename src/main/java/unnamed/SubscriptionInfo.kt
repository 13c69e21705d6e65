package unnamed

import com.android.billingclient.api.ProductDetails

/**
 * The annual plan as the store offers it: price and billing period, the free trial's period
 * ("" without one), and the offer that the billing flow buys.
 */
data class SubscriptionInfo(
    val id: String,
    val price: String,
    val billingPeriod: String,
    val trialPeriod: String,
    val productDetails: ProductDetails,
    val offerToken: String?
)
