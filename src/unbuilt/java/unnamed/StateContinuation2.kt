/*
 * A resumption point for StateMachine.resume. Each resume records the result, sets the top bit of
 * label and passes this same object back into stateMachine.resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.Result
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation2(
    val stateMachine: StateMachine,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var savedMachine: StateMachine? = null
    var state: ChannelIteratorImpl? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return stateMachine.resume(this)
    }
}
