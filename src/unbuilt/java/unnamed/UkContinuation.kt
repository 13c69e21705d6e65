/*
 * Continuation that re-enters CoinsRepository.load with itself when resumed, after storing the
 * result and setting the sign bit of label. A suspended outcome is passed straight up, and any
 * other outcome is wrapped in ResultWrapper2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.ContinuationImpl

class UkContinuation(
    @JvmField val owner: CoinsRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Integer.MIN_VALUE
        val outcome = CoinsRepository.load(owner, this)
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome
        }
        return ResultWrapper2(outcome)
    }
}
