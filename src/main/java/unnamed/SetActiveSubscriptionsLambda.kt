package unnamed

import com.talvofen.speedcam.SubscrActivity

/**
 * Coroutine body that puts the given subscriptions into the billing state and then shows the
 * current subscription page.
 */
class SetActiveSubscriptionsLambda(
    val activity: SubscrActivity,
    val subscriptions: List<*>
) {
    operator fun invoke() {
        // Fields not passed here are kept from the current state.
        activity.viewModel.setActiveSubscriptions(subscriptions)
        // Shown only after the new state has been set.
        activity.viewModel.setMode(BillingMode.CURRENT_SUBSCRIPTION)
    }
}
