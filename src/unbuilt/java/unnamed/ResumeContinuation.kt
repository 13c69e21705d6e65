/*
 * A continuation frame for CollectorState.process that holds the scope, the current state and the
 * last result. On resume it sets the top bit of state and re-enters process with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation(val scope: CollectorState, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var current: CollectorState? = null
    var result: Result<Any?> = Result.success(null)
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.state = this.state or Int.MIN_VALUE
        return CollectorState.process(this.scope, this)
    }
}
