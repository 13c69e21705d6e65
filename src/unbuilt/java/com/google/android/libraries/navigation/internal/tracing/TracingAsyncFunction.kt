/*
 * Follows the same swap, call and restore pattern as the other wrappers, around a one-argument
 * a(input) whose result must not be null.
 */
package com.google.android.libraries.navigation.internal.tracing

import com.google.android.libraries.navigation.internal.adi.bk

class TracingAsyncFunction(
    private val trace: TraceSpan?,
    private val delegate: com.google.android.libraries.navigation.internal.adi.t,
) : com.google.android.libraries.navigation.internal.adi.t {

    override fun a(input: Any?): bk {
        val span = trace!!

        val rootFactory = TraceManager.threadState()

        val previous = TraceManager.swapTrace(rootFactory, span)

        // A null result is reported like any other failure of the delegate.
        val value =
            try {
                // The catch runs while the captured span is still installed, so recordUncaught
                // sees it; finally then restores the thread state before the throwable leaves.
                checkNotNull(delegate.a(input)) { "AsyncFunction should return a ListenableFuture instead of null." }
            } catch (throwable: Throwable) {
                ExceptionTracer.recordUncaught(throwable)
                throw throwable
            } finally {
                TraceManager.swapTrace(rootFactory, previous)
            }

        // Returned only after finally has restored the previous state.
        return value
    }

    override fun toString(): String = "propagating=[$delegate]"
}
