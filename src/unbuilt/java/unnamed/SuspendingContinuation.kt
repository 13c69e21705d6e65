/*
 * Keeps what a suspended SuspendingOwner.process call needs between suspensions. On each resume,
 * invokeSuspend saves the outcome, sets the top bit of stateBits, and calls process again with
 * this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingContinuation(val worker: SuspendingOwner, completion: ContinuationImpl) : ContinuationImpl(completion) {

    var resolver: SuspendingOwner? = null

    var scope: ScopeState? = null

    var request: ChannelIteratorImpl? = null

    var result: Result<Any?> = Result.success(null)

    var stateBits: Int = 0

    public override fun invokeSuspend(outcome: Result<Any?>): Any? {
        this.result = outcome
        stateBits = stateBits or Int.MIN_VALUE
        return worker.process(this)
    }
}
