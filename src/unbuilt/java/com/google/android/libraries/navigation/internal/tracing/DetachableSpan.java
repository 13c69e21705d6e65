/*
 * Span that can be detached: it reports a failure and whether it is detached, and starts detached
 * children. Traces.startSpan uses startChildDetached whenever the current span implements this.
 */
package com.google.android.libraries.navigation.internal.tracing;

interface DetachableSpan extends TraceSpan {
    Exception getFailure();

    TraceSpan startChildDetached(String label, String categories, String major, int minor, SpanContext extras, boolean recording, ThreadSpanState state);

    boolean isDetached();
}
