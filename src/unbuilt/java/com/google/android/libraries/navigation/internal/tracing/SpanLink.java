/*
 * Immutable triple tying a previous span, a SpanTracer and a current span together; it only stores
 * the three references.
 */
package com.google.android.libraries.navigation.internal.tracing;

final class SpanLink {
    final TraceSpan previous;
    final SpanTracer tracer;
    final TraceSpan current;

    public SpanLink(TraceSpan previous, SpanTracer tracer, TraceSpan current) {
        this.previous = previous;
        this.tracer = tracer;
        this.current = current;
    }
}
