package com.google.android.libraries.navigation.internal.tracing

import com.google.android.libraries.navigation.internal.acb.bm

/**
 * Wraps bj() the same way: it installs the captured trace, calls the delegate, records and
 * rethrows failures, and restores the previous state.
 */
class TracingCallable(
    private val trace: TraceSpan?,
    private val delegate: bm,
) : bm {

    override fun bj(): Any? {
        // Reading this field forces Tracing's object initializer to run before the swap.
        val tracing = Tracing.initialValue

        val span = trace!!

        val rootFactory = TraceManager.threadState()

        val previous = TraceManager.swapTrace(rootFactory, span)

        return try {
            delegate.bj()
        } catch (throwable: Throwable) {
            ExceptionTracer.recordUncaught(throwable)
            throw throwable
        } finally {
            TraceManager.swapTrace(rootFactory, previous)
        }
    }
}
