/*
 * Re-enters MessageChannel.receiveSuspended after a suspension. It records the outcome, sets
 * label's sign bit and passes itself in. A result that did not suspend is wrapped in Result2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation2(
    val owner: MessageChannel,
    impl: ContinuationImpl
) : ContinuationImpl(impl) {
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(outcome: Result<Any?>): Any? {
        result = outcome
        label = label or Int.MIN_VALUE
        val result = owner.receiveSuspended(null, 0, 0L, this)
        return if (result === COROUTINE_SUSPENDED) result else Result2(result)
    }
}
