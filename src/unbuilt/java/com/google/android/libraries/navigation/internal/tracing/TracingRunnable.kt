/*
 * Runs the delegate under the trace captured at wrap time, records and rethrows failures, and
 * restores the thread's previous trace state in finally. The ref passed in is only checked here,
 * never written.
 */
package com.google.android.libraries.navigation.internal.tracing

import kotlin.jvm.internal.Ref

class TracingRunnable(
    private val tLocal: Ref.ObjectRef<TracingSets?>,
    private val trace: TraceSpan?,
    private val delegate: Runnable,
) : Runnable {

    override fun run() {
        // Fails when the ref already holds a value.
        if (tLocal.element != null) {
            throw NullPointerException()
        }

        // A null trace fails this cast before the swap.
        val span = trace as TraceSpan

        val rootFactory = TraceManager.threadState()

        val previous = TraceManager.swapTrace(rootFactory, span)

        try {
            delegate.run()
        } catch (throwable: Throwable) {
            ExceptionTracer.recordUncaught(throwable)
            throw throwable
        } finally {
            TraceManager.swapTrace(rootFactory, previous)
        }
    }

    override fun toString(): String = "propagating=[$delegate]"
}
