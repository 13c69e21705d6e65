package unnamed

/**
 * What the billing flow reports to the subscription screen that owns it.
 */
interface BillingCallbacks {
    val owner: Any

    fun onPaidFailed()

    fun onBillingUnavailable()
}
