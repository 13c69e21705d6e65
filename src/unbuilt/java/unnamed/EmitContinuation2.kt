/*
 * A resumption point for FlowEmitter.emit. On resume it records the result, sets the sign bit of
 * label and passes itself back into flow.emit with a null value.
 */
package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation2(
    val flow: FlowEmitter,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var savedFlow: FlowEmitter? = null
    var savedValue: Any? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return flow.emit(null, this)
    }
}
