/*
 * Holds continuation state for a suspending call in SuspendOwner. On resume, it stores the result,
 * sets the sign bit of label and re-enters SuspendOwner.execute with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation(
    val outer: SuspendOwner,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var owner: SuspendOwner? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return SuspendOwner.execute(outer, null, this)
    }
}
