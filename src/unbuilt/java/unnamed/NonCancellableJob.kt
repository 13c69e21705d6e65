/*
 * Implements a job that always reports itself active and never cancelled, shared as INSTANCE under
 * JobKey. Cancel does nothing. Child attachment and handler registration return NoOpHandle, and
 * the job reports no children. join and getCancellationException throw instead of returning,
 * because this job never reaches completion or cancellation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

class NonCancellableJob(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), ParentJob {
    override fun isActive(): Boolean = true // always active
    override fun isCancelled(): Boolean = false // never cancelled
    override fun join(continuation: ContinuationImpl): Any? =
        throw UnsupportedOperationException("This job is always active")
    override fun attachChild(child: CoroutineJob): ChildHandle = NoOpHandle
    override fun invokeOnStateChange(
        onCancelling: Boolean,
        invokeImmediately: Boolean,
        handler: CompletionNode
    ): CompletionHandler = NoOpHandle
    override fun children(): Sequence<*> = NoSequence.EMPTY
    override fun getCancellationException(): CancellationException =
        throw IllegalStateException("This job is always active")
    /**
     * Returns false because the job is already active, so starting it changes nothing.
     */
    override fun start(): Boolean = false
    override fun cancel(cause: CancellationException?) {}
    override fun invokeOnCompletion(handler: Function1<Throwable?, Unit>): CompletionHandler = NoOpHandle
    override fun toString(): String = "NonCancellable"

    companion object {
        @JvmField
        val INSTANCE = NonCancellableJob(JobKey)
    }
}
