/*
 * Puts this element's SpanTracer and its span into the thread's TraceRootFactory.
 * updateThreadContext first packs the thread's old tracer, current span and pending span into a
 * SpanLink. That SpanLink must come back as oldState to restoreThreadContext, which puts the three
 * values back. Children get a new element over the same factory, with
 * TraceManager.PROPAGATE_DEFAULT as the propagate flag.
 */
package com.google.android.libraries.navigation.internal.tracing

import kotlin.coroutines.CoroutineContext
import unnamed.ty

class TracingContextElement(context: TraceRootFactory, propagate: Boolean) : ty {

    private val context: TraceRootFactory = context
    private val propagate: Boolean = propagate
    /**
     * Built once per element, so every thread it is installed on shares this tracer.
     */
    private val contextElement: SpanTracer = SpanTracer(context, propagate)

    override val key: CoroutineContext.Key<*>
        get() = Key

    override fun copyForChild(): ty {
        return TracingContextElement(this.context, TraceManager.PROPAGATE_DEFAULT)
    }

    override fun mergeForChild(overwritingElement: CoroutineContext.Element): CoroutineContext {
        val overwriting = overwritingElement.get(Key)
        return TracingContextElement(this.context, TraceManager.PROPAGATE_DEFAULT)
    }

    override fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        // Any other oldState type throws ClassCastException here.
        val link = oldState as SpanLink

        val rootFactory = TraceManager.threadState()

        val span = link.current
        TraceManager.setTrace(rootFactory, span, 3)

        rootFactory.tracer = link.tracer
        rootFactory.pendingSpan = link.previous
    }

    override fun updateThreadContext(context : CoroutineContext): Any {
        val rootFactory = TraceManager.threadState()

        val oldTracer = rootFactory.tracer
        val oldSpan = rootFactory.currentSpan
        val oldPendingSpan = rootFactory.pendingSpan
        val newTracer = this.contextElement

        // Only seeds the pending span when none is set yet.
        if (oldPendingSpan == null) {
            // Example: with no pending span and current span S, pending becomes S; with neither
            // set, it becomes newTracer.span; an existing pending span P stays P.
            rootFactory.pendingSpan = oldSpan ?: newTracer.span
        }

        rootFactory.tracer = newTracer

        val span = newTracer.span
        TraceManager.setTrace(rootFactory, span, 1)

        return SpanLink(current = oldSpan, tracer = oldTracer, previous = oldPendingSpan)
    }

    companion object Key : CoroutineContext.Key<TracingContextElement>
}
