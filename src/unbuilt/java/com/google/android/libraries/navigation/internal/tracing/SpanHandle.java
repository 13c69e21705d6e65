/*
 * Captures the calling thread's current span at start and puts it back at finish, so a region can
 * be bracketed and the thread's span restored afterwards. start requires the RestrictedApiAccess
 * token, which is passed to ap.q. The held span may be null, and toString prints that as "null
 * ref".
 */
package com.google.android.libraries.navigation.internal.tracing;

import com.google.android.libraries.navigation.internal.acb.ap;

public final class SpanHandle {
    private final TraceSpan span;

    public static SpanHandle start(RestrictedApiAccess restrictedApiAccess) {
        ap.q(restrictedApiAccess);
        return new SpanHandle(TraceManager.getCurrentSpan());
    }

    public static void finish(SpanHandle spanHandle) {
        TraceSpan span = spanHandle.span;
        // Restores exactly the span that was current at start, null included.
        TraceManager.setCurrentSpan(span);
    }

    @Override
    public final String toString() {
        if (this.span == null) {
            return "null ref";
        } else {
            return span.toString();
        }
    }

    public SpanHandle(TraceSpan span) {
        this.span = span;
    }
}
