/*
 * Emits nested android.os.Trace sections for a span and its ancestors, and closes the same number.
 * begin recurses up to the outermost span this tracer owns and opens a label section and a name
 * section there. It then opens one name section per span on the way back down. The constructor
 * creates a root span only when enabled; otherwise span stays null.
 */
package com.google.android.libraries.navigation.internal.tracing;

import android.os.Trace;

public final class SpanTracer {

    TraceSpan span;

    public SpanTracer(TraceRootFactory factory, boolean enabled) {
        if (enabled)
            this.span = TraceRootFactory.createRoot();
        else
            this.span = null;
    }

    public static void beginSection(TraceSpan span) {
        String name = TraceManager.toSectionName(span.getName());
        Trace.beginSection(name);
    }

    public final void begin(TraceSpan span) {
        // Stops at a span owned by another tracer or one with no parent. Example: owned child C of
        // owned root R opens R's label, R's name, then C's name, three sections.
        if (isNotOwned(span) || span.getParent() == null) {
            Trace.beginSection(span.getLabel());
            beginSection(span);
        } else {
            begin(span.getParent());
            beginSection(span);
        }
    }

    public final void end(TraceSpan span) {
        // Must mirror begin: same stop rule, two sections at the stop and one per level below it,
        // so three for the C under R example.
        if (isNotOwned(span) || span.getParent() == null) {
            Trace.endSection();
            Trace.endSection();
        } else {
            Trace.endSection();
            end(span.getParent());
        }
    }

    public final boolean isNotOwned(TraceSpan span) {
        return span.getTracer() != this;
    }
}
