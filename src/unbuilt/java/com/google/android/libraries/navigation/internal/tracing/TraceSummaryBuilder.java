/*
 * Mutable holder for the fields ExceptionTracer fills before creating a TraceSummaryImpl; initBits
 * marks that the duration was set, and nothing here validates the fields.
 */
package com.google.android.libraries.navigation.internal.tracing;

import com.google.android.libraries.navigation.internal.acd.es;

import java.util.UUID;

final class TraceSummaryBuilder extends BuilderBase {
    public UUID traceId;
    public es spanNames;
    public es extras;
    public long durationMs;
    public byte initBits;

    public TraceSummaryBuilder() {
    }
}
