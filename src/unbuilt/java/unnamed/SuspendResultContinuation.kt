@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [Delegate.collectFlow]: stores the resumed result and
 * re-enters the owner's call.
 */
class SuspendResultContinuation(
    val owner: Delegate,
    delegate: ContinuationImpl?
) : ContinuationImpl(delegate) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result

        // Setting the sign bit marks the call as a resumption, so collectFlow continues from label
        // instead of starting again.
        label = label or Int.MIN_VALUE
        return owner.collectFlow(null, this)
    }
}
