/*
 * Keeps what a suspended Resolver.resolve call needs between suspensions. On each resume,
 * invokeSuspend saves the outcome, sets the top bit of stateBits, and calls resolve again with
 * this same continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.Serializable
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResolverContinuation(val owner: Resolver, completion: ContinuationImpl) : ContinuationImpl(completion) {

    var resolver: Resolver? = null

    var value: Any? = null

    var stream: Serializable? = null

    var scratch: Any? = null

    var cursor: ResolverStep? = null

    var iterator: Iterator<*>? = null

    var result: Result<Any?> = Result.success(null)

    var stateBits: Int = 0

    public override fun invokeSuspend(outcome: Result<Any?>): Any? {
        this.result = outcome
        // Int.MIN_VALUE is the sign bit, so the other bits of stateBits stay as they were.
        stateBits = stateBits or Int.MIN_VALUE
        return owner.resolve(this)
    }
}
