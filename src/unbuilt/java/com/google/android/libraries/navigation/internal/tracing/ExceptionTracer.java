/*
 * Attaches a trace summary to a throwable the first time that throwable, or no throwable in its
 * cause chain, has been passed to recordUncaught. State lives in two static WeakHashMaps keyed by
 * throwable, each guarded by its own monitor. reportedThrowables remembers what was passed in, and
 * summaryByThrowable holds the TraceSummary built for each throwable. Entries disappear once a
 * throwable is no longer strongly reachable. A throwable whose cause already has a summary shares
 * it; otherwise the summary is built from the calling thread's current span and its ancestors.
 */
package com.google.android.libraries.navigation.internal.tracing;

import com.google.android.libraries.navigation.internal.acb.ap;
import com.google.android.libraries.navigation.internal.acd.en;
import com.google.android.libraries.navigation.internal.acd.es;
import com.google.android.libraries.navigation.internal.acd.hw;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.WeakHashMap;

public final class ExceptionTracer {
    private static final boolean TRACE_UNCAUGHT = true;
    /**
     * Maps each throwable to its TraceSummary; it is read and written only inside its own monitor.
     */
    private static final WeakHashMap summaryByThrowable = new WeakHashMap();
    /**
     * Maps each throwable to the Boolean stored on each call; later lookups test only for presence
     * with containsKey, not the value.
     */
    private static final WeakHashMap reportedThrowables = new WeakHashMap();

    public static void recordUncaught(Throwable throwable) {
        boolean isUncaught;
        WeakHashMap seen = reportedThrowables;

        synchronized (seen) {

            // Looks for the throwable or one of its causes among those already reported.
            Throwable current = throwable;
            while (current != null) {
                if (seen.containsKey(current))
                    break;
                current = current.getCause();
            }
            // True when the throwable itself or any cause was passed in before; for example, a
            // wrapper around an already recorded cause yields true and skips all summary work.
            isUncaught = current != null;
            // Stored even on a repeat, so that a later wrapper around this throwable is found by
            // the cause walk.
            seen.put(throwable, isUncaught);
        }

        // Only throwables with no earlier-recorded link in their chain go on to get a summary.
        if (!isUncaught) {
            ap.k(TRACE_UNCAUGHT, "Trace uncaught exception is disabled.");

            WeakHashMap marker = summaryByThrowable;

            TraceMarker traceMarker;

            synchronized (marker) {


                // Same cause walk as above, this time against the summary map.
                Throwable current = throwable;
                while (current != null) {
                    if (marker.containsKey(current))
                        break;

                    current = current.getCause();
                }

                // With no summary anywhere in the chain, one is built below from the current span;
                // otherwise traceMarker only flags that a summary was copied.
                if (current == null) {
                    traceMarker = null;
                } else {

                    // A cause already has a summary; reuse it for this throwable.
                    marker.put(throwable, (TraceSummary)marker.get(current));
                    traceMarker = new TraceMarker();
                }
            }

            if (traceMarker == null) {

                // Nothing is stored when the calling thread has no current span.
                TraceSpan current = TraceManager.getCurrentSpan();
                if (current != null) {
                    ArrayList spans = new ArrayList();
                    Object span = current;

                    // Collects the current span and then each getParent until null, so index 0 is
                    // the current span. Example: current C under B under A yields [C, B, A].
                    while (span != null) {
                        spans.add(span);
                        span = ((TraceSpan)span).getParent();
                    }

                    TraceSummaryBuilder builder = new TraceSummaryBuilder();
                    // The summary's trace id is taken from index 0, the current span.
                    Object root = spans.get(0);
                    UUID rootTraceId = ((TraceSpan) root).getTraceId();
                    if (rootTraceId == null) {
                        throw new NullPointerException("Null rootTraceId");
                    }
                    builder.traceId = rootTraceId;
                    // Duration is not measured here; -1 is what the summary stores.
                    builder.durationMs = -1L;
                    // Setting initBits to 1 is what the required-properties check below expects.
                    builder.initBits = 1;

                    en namesJoiner = es.B(spans.size());
                    en extrasJoiner = es.B(spans.size());

                    // Names and extras follow the order hw.g gives the collected list, and that
                    // order is what TraceSummary.toString prints.
                    for (TraceSpan node : (List<TraceSpan>) hw.g(spans)) {
                        namesJoiner.h(node.getName());
                        extrasJoiner.h(node.getExtras());
                    }

                    // Second lock on the summary map; the span walk above ran outside it, so a
                    // summary another thread stored for this throwable meanwhile is replaced by
                    // put.
                    synchronized (marker) {
                        es names = namesJoiner.g();
                        if (names == null) {
                            throw new NullPointerException("Null spansNames");
                        }
                        builder.spanNames = names;

                        es extras = extrasJoiner.g();
                        if (extras == null) {
                            throw new NullPointerException("Null extras");
                        }
                        builder.extras = extras;

                        // With the values set above, this condition holds and the summary is
                        // stored before returning; the code after it only names which required
                        // properties are missing.
                        if (builder.initBits == 1 && builder.spanNames != null && builder.traceId != null) {
                            marker.put(throwable, new TraceSummaryImpl(
                                builder.spanNames,
                                builder.extras,
                                builder.traceId,
                                builder.durationMs));
                            return;
                        }
                        StringBuilder missing = new StringBuilder();
                        if (builder.spanNames == null) missing.append(" spansNames");
                        if (builder.extras == null) missing.append(" extras");
                        if (builder.traceId == null) missing.append(" rootTraceId");
                        if (builder.initBits == 0) missing.append(" rootDurationMs");
                        throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
                    }
                }
            }
        }
    }
}
