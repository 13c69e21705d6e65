/*
 * Holds frame samples, report windows and six jank counters, and hands their processing to an
 * executor. Each run() call submits a new DroppedFramesStatsRunnable, which drains expired windows
 * under this object's monitor, while the running flag keeps two such runnables from working at
 * once.
 */
package com.google.android.libraries.navigation.internal.framestats;

import java.time.Duration;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FrameStatsReporter implements Runnable {
    private final Executor executor;
    public final com.google.android.libraries.navigation.internal.nq.a clock;
    public final com.google.android.libraries.navigation.internal.sf.b settings;
    public final com.google.android.libraries.navigation.internal.lr.d metrics;
    public boolean scheduled;
    public boolean paused;
    /**
     * Set by the first drained window; until then counts are discarded rather than reported.
     */
    public boolean primed;
    public final ConcurrentLinkedQueue samples;
    public final ConcurrentLinkedQueue windows;
    /**
     * Claimed by compareAndSet at the start of each drain and released in its finally block.
     */
    public final AtomicBoolean running;
    /**
     * Jank counters, zeroed after every drained window.
     */
    public int smallJankCount;
    public int mediumJankCount;
    public int largeJankCount;
    public int hugeJankCount;
    public int severeJankCount;
    public int extremeJankCount;
    public static final Duration REPORT_INTERVAL = Duration.ofSeconds(15L);

    @Override
    public final void run(){
        DroppedFramesStatsRunnable runnable = new DroppedFramesStatsRunnable(this);
        // No processing happens on the calling thread.
        executor.execute(runnable);
    }

    public FrameStatsReporter(com.google.android.libraries.navigation.internal.nq.a clock,
            com.google.android.libraries.navigation.internal.sf.b settings,
            com.google.android.libraries.navigation.internal.lr.d metrics, Executor executor) {
        samples = new ConcurrentLinkedQueue();
        windows = new ConcurrentLinkedQueue();
        running = new AtomicBoolean(false);
        this.smallJankCount = 0;
        this.mediumJankCount = 0;
        this.largeJankCount = 0;
        this.hugeJankCount = 0;
        this.severeJankCount = 0;
        this.extremeJankCount = 0;
        this.clock = clock;
        this.settings = settings;
        this.metrics = metrics;
        this.executor = executor;
        this.scheduled = false;
    }
}
