/*
 * Immutable TraceSummary holding names, extras, trace id and duration as given. equals accepts any
 * TraceSummary and reads the other side through its getters. It compares names and extras with
 * hw.h, the trace id with equals and the duration with ==. hashCode mixes the same four fields.
 */
package com.google.android.libraries.navigation.internal.tracing;

import com.google.android.libraries.navigation.internal.acd.es;
import com.google.android.libraries.navigation.internal.acd.hw;

import java.util.UUID;

final class TraceSummaryImpl extends TraceSummary {
    private final es spansNames;
    private final es extras;
    private final UUID rootTraceId;
    private final long rootDurationMs;

    @Override
    public final boolean equals(Object other) {
        if (other == this)
            return true;
        if (other instanceof TraceSummary) {
            TraceSummary summary = (TraceSummary) other;
            return hw.h(this.spansNames, summary.getSpanNames()) &&
                hw.h(this.extras, summary.getExtras()) &&
                this.rootTraceId.equals(summary.getTraceId()) &&
                this.rootDurationMs == summary.getDurationMs();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from the names hash XOR 1000003, then for each further field multiplies the
        // running value by 1000003 and XORs in that field's hash.
        int h = ((this.spansNames.hashCode() ^ 1000003) * 1000003
            ^ this.extras.hashCode()) * 1000003 ^ this.rootTraceId.hashCode();
        long duration = this.rootDurationMs;
        // Folds the 64-bit duration into 32 bits by XORing its high half onto its low half; the -1
        // that ExceptionTracer stores folds to 0.
        int temp = (int) (duration ^ duration >>> 32);
        return (h * 1000003) ^ temp;
    }

    public TraceSummaryImpl(
        es spans,
        es extras,
        UUID traceId,
        long durationMs
    ) {
        // References are stored without checks; hashCode dereferences names, extras and trace id,
        // so all three must be non-null.
        this.spansNames = spans;
        this.extras = extras;
        this.rootTraceId = traceId;
        this.rootDurationMs = durationMs;
    }

    @Override
    public final es getSpanNames() {
        return spansNames;
    }

    @Override
    public final es getExtras() {
        return extras;
    }

    @Override
    public final UUID getTraceId() {
        return rootTraceId;
    }

    @Override
    public final long getDurationMs() {
        return rootDurationMs;
    }
}
