/*
 * Continuation for a suspend call in SuspendFunctionHolder. It keeps per-call fields between
 * suspensions and, when resumed, re-enters outer.run with itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResumableContinuation(
    val outer: SuspendFunctionHolder,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    public var savedIntArray: IntArray? = null
    public var owner: SuspendFunctionHolder? = null
    public var result: Any? = null
    public var labelBits: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the top bit of labelBits and keeps the lower bits, then calls outer.run with a null
        // first argument and this continuation.
        labelBits = labelBits or Int.MIN_VALUE
        return outer.run(null, this)
    }
}
