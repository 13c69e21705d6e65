/*
 * Continuation object kept for ScopeHolder.continueWith, holding its two arguments, phase and
 * delivered result between suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes ScopeHolder.continueWith with the delivered result, marking the call as resumed.
class RetryContinuation(
    val owner: ScopeHolder,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {
    var firstArg: Any? = null
    var secondArg: Any? = null
    var phase: Int = 0
    var result: Result<Any?> = Result.success(null)
    var resultFlags: Int = 0

    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        result = outcome
        // Sets bit 31, the sign bit, and keeps the lower flag bits, so resultFlags turns negative
        // after a resume.
        resultFlags = resultFlags or (1 shl 31)
        return owner.continueWith(null, null, this)
    }
}
