/*
 * Forwards both a(Throwable) and b(result) to the delegate method of the same name. Each call gets
 * its own swap to the captured trace, its own record-and-rethrow on failure, and its own restore
 * in finally.
 */
package com.google.android.libraries.navigation.internal.tracing

class TracingFutureCallback(
    private val trace: TraceSpan?,
    private val delegate: com.google.android.libraries.navigation.internal.adi.at,
) : com.google.android.libraries.navigation.internal.adi.at {

    override fun a(t: Throwable) {
        val span = trace!!

        val rootFactory = TraceManager.threadState()

        val previous = TraceManager.swapTrace(rootFactory, span)

        try {
            // The incoming t is only passed on; recordUncaught sees only what the delegate itself
            // throws.
            delegate.a(t)
        } catch (throwable: Throwable) {
            ExceptionTracer.recordUncaught(throwable)
            throw throwable
        } finally {
            TraceManager.swapTrace(rootFactory, previous)
        }
    }

    override fun b(result: Any?) {
        // b does not depend on a having run; it swaps and restores state on its own.
        val span = trace!!

        val rootFactory = TraceManager.threadState()

        val previous = TraceManager.swapTrace(rootFactory, span)

        try {
            delegate.b(result)
        } catch (throwable: Throwable) {
            ExceptionTracer.recordUncaught(throwable)
            throw throwable
        } finally {
            TraceManager.swapTrace(rootFactory, previous)
        }
    }
}
