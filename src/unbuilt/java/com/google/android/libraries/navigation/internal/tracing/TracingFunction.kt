/*
 * Runs the delegate's one-argument a(input) under the trace captured at construction. It records
 * and rethrows any throwable, then restores the prior thread state in finally.
 */
package com.google.android.libraries.navigation.internal.tracing

class TracingFunction(
    private val trace: TraceSpan?,
    private val delegate: com.google.android.libraries.navigation.internal.acb.z,
) : com.google.android.libraries.navigation.internal.acb.z {

    override fun a(input: Any?): Any? {
        // A null trace fails before the thread state is touched.
        val span = trace!!

        val rootFactory = TraceManager.threadState()

        val previous = TraceManager.swapTrace(rootFactory, span)

        return try {
            delegate.a(input)
        } catch (throwable: Throwable) {
            ExceptionTracer.recordUncaught(throwable)
            throw throwable
        } finally {
            TraceManager.swapTrace(rootFactory, previous)
        }
    }

    override fun toString(): String = "propagating=[$delegate]"
}
