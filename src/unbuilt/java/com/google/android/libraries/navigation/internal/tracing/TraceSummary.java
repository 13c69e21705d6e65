/*
 * Read-only view of one captured span chain: names, extras, trace id and duration. toString joins
 * the names with " -> ", so a chain C, B, A prints as "C -> B -> A".
 */
package com.google.android.libraries.navigation.internal.tracing;

import android.text.TextUtils;

import com.google.android.libraries.navigation.internal.acd.es;

import java.util.UUID;

public abstract class TraceSummary {
    public abstract es getSpanNames();

    public abstract es getExtras();

    public abstract UUID getTraceId();

    public abstract long getDurationMs();

    @Override
    public final String toString() {
        return TextUtils.join(" -> ", getSpanNames());
    }
}
