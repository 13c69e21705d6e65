/*
 * Implements a two-argument suspend lambda that awaits flow and then calls block with the input it
 * was created with, passing itself as block's continuation. invoke builds a fresh instance through
 * create and starts its state machine, in which label records how far it got.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Waits on [flow], then runs [block] with the captured value.
 */
class FlowCollectLambda(val flow: Awaitable, f: Function2<Any?, Any?, Any?>, continuation: Continuation<*>?) :
    SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * 0 before start, 1 after await suspended, 2 after block was called; any other value makes
     * invokeSuspend throw.
     */
    var label: Int = 0
    var value: Any? = null
    val block: Function2<Any?, Any?, Any?> = f

    @Override
    override fun create(input: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = FlowCollectLambda(flow, block, completion)
        lambda.value = input
        return lambda
    }

    @Override
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as FlowCollectLambda).invokeSuspend(Result.success(Unit))
    }

    @Override
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended: Any = COROUTINE_SUSPENDED
        val current: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                current = this.value
                this.value = current
                label = 1
                // When await returns without suspending, control falls straight through to calling
                // block.
                if (flow.await(this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }

            // Resumed after await: its result is only checked for failure and is otherwise
            // discarded.
            1 -> {
                current = this.value
                result.getOrThrow()
            }

            2 -> {
                result.getOrThrow()
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        this.value = null
        label = 2
        return if (block.invoke(current, this) === coroutineSuspended) coroutineSuspended else Unit
    }
}
