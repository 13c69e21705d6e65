/*
 * Adapts a java.util.concurrent.Callable so that call() runs under the trace captured when
 * Tracing.wrapCallable built it; results and exceptions pass through unchanged.
 */
package com.google.android.libraries.navigation.internal.tracing

import java.util.concurrent.Callable

class TracingCallableWrapper(
    private val trace: TraceSpan?,
    private val delegate: Callable<out Any?>,
) : Callable<Any?> {

    override fun call(): Any? {
        val span = trace!!

        val rootFactory = TraceManager.threadState()

        // The return value is kept so that finally can hand it back, on return and on throw alike.
        val previous = TraceManager.swapTrace(rootFactory, span)

        return try {
            delegate.call()
        } catch (throwable: Throwable) {
            ExceptionTracer.recordUncaught(throwable)
            throw throwable
        } finally {
            TraceManager.swapTrace(rootFactory, previous)
        }
    }

    override fun toString(): String = "propagating=[$delegate]"
}
