/*
 * Mutable per-thread span state (enabled flag, current span, pending span and tracer), all unset
 * at creation.
 */
package com.google.android.libraries.navigation.internal.tracing;

public final class ThreadSpanState {
    boolean enabled = false;
    TraceSpan currentSpan = null;
    public TraceSpan pendingSpan = null;
    public SpanTracer tracer = null;
}
