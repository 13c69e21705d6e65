/*
 * Static form of SpanTracer's section nesting with a thread-based stop rule: the walk up the
 * parent chain ends at a span whose thread is not the caller's, or at one with no parent.
 * beginSpanTree opens a label section and a name section at that span, then one name section per
 * descendant. endSpanTree closes the same count. Begin and end for one span must run on the same
 * thread, or the counts diverge.
 */
package com.google.android.libraries.navigation.internal.tracing;

import android.os.Trace;

final class TraceSections {
    public static boolean isOffThread(TraceSpan span) {
        return span.getThread() != Thread.currentThread();
    }

    public static void beginSpanTree(TraceSpan span) {
        if (isOffThread(span) || span.getParent() == null) {
            Trace.beginSection(span.getLabel());
            beginSpanSection(span);
        } else {
            beginSpanTree(span.getParent());
            beginSpanSection(span);
        }
    }

    public static void endSpanTree(TraceSpan span) {
        if (isOffThread(span) || span.getParent() == null) {
            Trace.endSection();
            Trace.endSection();
        } else {
            Trace.endSection();
            endSpanTree(span.getParent());
        }
    }

    public static void beginSpanSection(TraceSpan span) {
        String name = TraceManager.toSectionName(span.getName());
        Trace.beginSection(name);
    }
}
