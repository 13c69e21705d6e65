package unnamed

/**
 * What the subscription screen shows: a progress while billing starts, the showcase with the
 * paywall, the current subscription, or nothing, when it hands on to the main screen.
 */
enum class BillingMode {
    INITIALIZATION,
    SHOWCASE,
    CURRENT_SUBSCRIPTION,
    NEED_EXIT
}
