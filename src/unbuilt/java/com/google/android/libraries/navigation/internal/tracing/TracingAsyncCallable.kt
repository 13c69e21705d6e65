/*
 * Runs the delegate's a() with the trace captured at construction installed. It records and
 * rethrows anything the delegate throws, then swaps the previous trace state back in finally.
 */
package com.google.android.libraries.navigation.internal.tracing

import com.google.android.libraries.navigation.internal.adi.bk

class TracingAsyncCallable(
    private val trace: TraceSpan?,
    private val delegate: com.google.android.libraries.navigation.internal.adi.s,
) : com.google.android.libraries.navigation.internal.adi.s {

    override fun a(): bk {
        // A null trace fails here, before any thread state is changed.
        val span = trace!!

        val rootFactory = TraceManager.threadState()

        val previous = TraceManager.swapTrace(rootFactory, span)

        return try {
            delegate.a()
        } catch (throwable: Throwable) {
            ExceptionTracer.recordUncaught(throwable)
            throw throwable
        } finally {
            TraceManager.swapTrace(rootFactory, previous)
        }
    }

    override fun toString(): String = "propagating=[$delegate]"
}
