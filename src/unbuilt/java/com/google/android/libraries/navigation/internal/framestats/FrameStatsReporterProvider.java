/*
 * Supplies a FrameStatsReporterFactory, built anew on each a() call from values pulled from four
 * providers.
 */
package com.google.android.libraries.navigation.internal.framestats;

import com.google.android.libraries.navigation.internal.adi.bo;
import com.google.android.libraries.navigation.internal.akl.f;
import com.google.android.libraries.navigation.internal.akl.k;
import com.google.android.libraries.navigation.internal.om.g;

public final class FrameStatsReporterProvider implements f {

    private final k clockProvider;
    /**
     * Despite its name, it supplies the settings argument passed to the factory.
     */
    private final k schedulerProvider;
    private final k metricsProvider;
    private final k executorProvider;

    public FrameStatsReporterProvider(k clockProvider, k schedulerProvider, k metricsProvider, k executorProvider) {

        this.clockProvider = clockProvider;
        this.schedulerProvider = schedulerProvider;
        this.metricsProvider = metricsProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object a() {
        // Every call asks each provider again, so each returned factory holds a separately
        // constructed reporter.
        com.google.android.libraries.navigation.internal.nq.a clock = (com.google.android.libraries.navigation.internal.nq.a)clockProvider.a();
        com.google.android.libraries.navigation.internal.sf.b settings = (com.google.android.libraries.navigation.internal.sf.b)schedulerProvider.a();
        com.google.android.libraries.navigation.internal.lr.d metrics = (com.google.android.libraries.navigation.internal.lr.d)metricsProvider.a();
        // The executor comes from casting executorProvider to g and calling its a(), so that
        // provider must be a g or a ClassCastException results; the returned bo is passed where an
        // Executor is expected.
        bo executor = ((g)executorProvider).a();
        return new FrameStatsReporterFactory(clock, settings, metrics, executor);
    }
}
