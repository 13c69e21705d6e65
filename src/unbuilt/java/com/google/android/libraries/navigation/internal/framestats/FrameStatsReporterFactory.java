/*
 * Builds one FrameStatsReporter from the given clock, settings, metrics and executor at
 * construction and keeps it in a private final field.
 */
package com.google.android.libraries.navigation.internal.framestats;

import java.util.concurrent.Executor;

public final class FrameStatsReporterFactory {

    private final FrameStatsReporter frameStatsReporter;

    public FrameStatsReporterFactory(com.google.android.libraries.navigation.internal.nq.a clock,
            com.google.android.libraries.navigation.internal.sf.b settings,
            com.google.android.libraries.navigation.internal.lr.d metrics, Executor executor) {
        this.frameStatsReporter = new FrameStatsReporter(clock, settings, metrics, executor);
    }
}
