/*
 * Continuation that resumes a suspended EmittingCollector.emit: it stores the resume value, sets
 * the sign bit of stateBits, and calls emit again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowCollectContinuation(
    @JvmField val flow: EmittingCollector,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    @JvmField
    var owner: CollectorState? = null

    @JvmField
    var resumeValue: Any? = null

    @JvmField
    var stateBits = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        resumeValue = result.value
        stateBits = stateBits or Integer.MIN_VALUE
        return flow.emit(null, this)
    }
}
