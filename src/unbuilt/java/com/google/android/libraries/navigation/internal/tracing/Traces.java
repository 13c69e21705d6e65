/*
 * Entry points that start and end spans on the calling thread through TraceManager; each requires
 * the RestrictedApiAccess token, which is passed to ap.q. startSpan branches on the thread's
 * current span. With none, it makes a new RootSpan with a fresh UUID; a DetachableSpan gets a
 * detached child, and any other span a plain child. The result becomes the thread's current span.
 */
package com.google.android.libraries.navigation.internal.tracing;

import com.google.android.libraries.navigation.internal.acb.ap;

import java.util.UUID;

public final class Traces {
    public static SpanResult startRootSpan(
        String categories,
        String major,
        int minor,
        String spanName,
        RestrictedApiAccess restrictedApiAccess) {

        // Goes through startSpan, so when the thread already has a current span the new span is a
        // child, not a root.
        SpanContext base = NoContext.INSTANCE;
        return startSpan(spanName, restrictedApiAccess, base, true);
    }

    public static TraceBase endSpan(TraceBase base, RestrictedApiAccess restrictedApiAccess) {
        ap.q(restrictedApiAccess);
        // Makes base the current span and returns what setCurrentSpan returns; base must be a
        // TraceSpan or the cast throws ClassCastException.
        return TraceManager.setCurrentSpan((TraceSpan) base);
    }

    public static boolean isRecording(RestrictedApiAccess restrictedApiAccess) {
        ap.q(restrictedApiAccess);
        return TraceManager.isTracing();
    }

    public static SpanResult startSpan(String spanName, RestrictedApiAccess restrictedApiAccess, SpanContext context, boolean isRecording) {
        ap.q(restrictedApiAccess);

        ThreadSpanState tssl = TraceManager.getThreadState();
        TraceSpan span = tssl.currentSpan;
        boolean useParentTracer = false;

        // NoSpanMarker in the slot clears it and forces a root span; the flag is returned to the
        // caller as useParentTracer in SpanResult.
        if (span == NoSpanMarker.INSTANCE) {
            TraceManager.setThreadSpan(tssl, null);
            useParentTracer = true;
            span = null;
        }

        TraceSpan result;

        if (span == null) {
            // start root span
            UUID traceId = UuidSource.DEFAULT.nextUuid();
            String root = SpanBase.idOf(traceId);

            RootSpan rootSpan;
            // Since isEnabled returns false, the else branch runs: NoopError.INSTANCE is passed,
            // null is registered, and false replaces the shouldSample result.
            if (TraceFlags.isEnabled()) {
                // One TraceException per root is registered under its trace id and also given to
                // shouldSample.
                TraceException throwable = new TraceException();
                RootSpan.register(traceId, throwable);
                boolean shouldRecord = TraceManager.shouldSample(throwable);
                rootSpan = new RootSpan(traceId, root, spanName, "", "", 0, context, throwable, isRecording, shouldRecord, tssl);
            } else {
                TraceException throwable = NoopError.INSTANCE;
                RootSpan.register(traceId, null);
                rootSpan = new RootSpan(traceId, root, spanName, "", "", 0, context, throwable, isRecording, false, tssl);
            }

            result = rootSpan;
            // Unsampled roots started with isRecording true are reported to
            // TraceManager.onUnsampledRoot.
            if (!rootSpan.sampled) {
                if (isRecording)
                    TraceManager.onUnsampledRoot();
            }
        } else if (span instanceof DetachableSpan) {
            DetachableSpan detachable = (DetachableSpan) span;
            // Detachable spans also receive isRecording through startChildDetached, while plain
            // startChild does not take it.
            result = detachable.startChildDetached(spanName, "", "", 0, context, isRecording, tssl);
        } else {
            result = span.startChild(spanName, "", "", 0, context, tssl);
        }

        // Whichever branch ran, the new span becomes the thread's current span, so the next
        // startSpan on this thread nests under it.
        TraceManager.setThreadSpan(tssl, result);

        return new SpanResult(result, useParentTracer);
    }
}
