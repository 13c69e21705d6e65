@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.util.Log
import com.talvofen.speedcam.SubscrActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Coroutine body that puts the given subscriptions into the billing state and then shows the
 * current subscription page.
 */
class SetActiveSubscriptionsLambda(
    val activity: SubscrActivity,
    val subscriptions: List<*>,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    @Override
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SetActiveSubscriptionsLambda(activity, subscriptions, completion)
    }

    @Override
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Creates a fresh copy for this call and runs it at once.
        return (create(p1, p2 as Continuation<*>) as SetActiveSubscriptionsLambda).invokeSuspend(Result.success(Unit))
    }

    @Override
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val outgoingPurchases = activity.viewModel()
        Log.d(
            "BillingViewModel",
            "setActiveSubscriptions $subscriptions"
        )
        // Fields not passed here are copied from the current state.
        val state = BillingState.copyWith(
            outgoingPurchases.currentState(),
            null,
            null,
            subscriptions,
            7
        )
        outgoingPurchases.state.setValue(state)
        // Shown only after the new state has been set.
        activity.viewModel().show(BillingPage.CURRENT_SUBSCRIPTION)
        return Unit
    }
}
