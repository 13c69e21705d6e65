/*
 * A continuation frame for HashUtils.collectIterator that keeps the iterator and the last result
 * between suspensions. On resume it sets the top bit of state and then re-enters that function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class IteratorContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var iterator: Iterator<*>? = null
    var result: Result<Any?> = Result.success(null)
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.state = this.state or Int.MIN_VALUE
        return HashUtils.collectIterator(null, this)
    }
}
