package unnamed

/**
 * The subscription screen's state: its mode, the showcase page, and the subscriptions found.
 */
data class BillingViewState(
    val mode: BillingMode,
    val page: BillingPage,
    val activeSubscriptions: List<*>
)
