// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0

    /**
     * Stores the resumed result, marks label, and re-enters SuspendingCalls.call with this
     * continuation.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Only the top bit is set, and the lower bits of label stay as they were.
        label = label or Int.MIN_VALUE
        return SuspendingCalls.call(null, null, this)
    }
}
