/*
 * Span contract: each span knows its thread, owning SpanTracer, parent (null at the outermost
 * span), trace UUID, label, name and extras. A span can start a child with a context and thread
 * state, and is closed with end.
 */
package com.google.android.libraries.navigation.internal.tracing;

import java.util.UUID;

public interface TraceSpan extends TraceBase {
    Thread getThread();

    SpanTracer getTracer();

    TraceSpan getParent();

    UUID getTraceId();

    String getLabel();

    String getName();

    SpanContext getExtras();

    TraceSpan startChild(String label, String categories, String major, int minor, SpanContext context, ThreadSpanState tssl);

    SpanContext getContext();

    void end();
}
