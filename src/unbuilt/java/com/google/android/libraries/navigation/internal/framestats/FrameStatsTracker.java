/*
 * Measures frame pacing on each a() callback by turning the time between frames into a count of
 * refresh intervals. A frame that takes more than one interval is a dropped-frame event; during
 * interactive periods it also fills cumulative buckets at 1, 2, 4, 8, 16 and 30 missed frames.
 * While reporting is on, frames are grouped into one-second intervals whose counts feed a
 * per-period minimum and average and wake the flush listeners. When an interactive period ends,
 * the buckets, minimum, average and period length go to metrics and the per-period state is reset.
 * A refresh-rate change restarts the per-rate totals.
 */
package com.google.android.libraries.navigation.internal.framestats;

import com.google.android.libraries.navigation.internal.acd.es;
import com.google.android.libraries.navigation.internal.acd.lt;
import com.google.android.libraries.navigation.internal.acz.aa;
import com.google.android.libraries.navigation.internal.acz.z;
import com.google.android.libraries.navigation.internal.lt.ab;
import com.google.android.libraries.navigation.internal.lt.s;
import com.google.android.libraries.navigation.internal.lt.y;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FrameStatsTracker implements com.google.android.libraries.navigation.internal.lm.a, com.google.android.libraries.navigation.internal.yt.a {

    private final com.google.android.libraries.navigation.internal.pv.c frameSource;
    private final com.google.android.libraries.navigation.internal.lr.d metrics;
    private final com.google.android.libraries.navigation.internal.nq.a clock;
    public final com.google.android.libraries.navigation.internal.aar.a renderer;
    private final es flushListeners;
    private final es droppedListeners;
    private final ab frameIntervalMetric;
    private final ab frameTimeMetric;

    /**
     * Length of one refresh interval, one second divided by refreshRate; 60 Hz gives 16,666,666 ns
     * by integer division.
     */
    private long nominalFrameNanos;
    public static final int ZERO = 0;
    private long lastFrameNanos;
    /**
     * Set while the source is inactive so that the first active frame afterwards, whose interval
     * spans the idle gap, is not counted.
     */
    private boolean skipFrame;
    private boolean interactive;
    /**
     * Start of the current interactive period; 0 means no period is open.
     */
    private long gestureStartNanos;
    /**
     * Cumulative buckets: a frame that misses 5 intervals increments frameDrops1, frameDrops2 and
     * frameDrops4, but not frameDrops8.
     */
    private int frameDrops1;
    private int frameDrops2;
    private int frameDrops4;
    private int frameDrops8;
    private int frameDrops16;
    private int frameDrops30;
    /**
     * Smallest capped interval count in the current period; Integer.MAX_VALUE means no interactive
     * flush has happened yet.
     */
    private int minDroppedFrames;
    private int totalDroppedFrames;
    private int sampleCount;
    /**
     * Clock reading that starts the current one-second interval; -1 means no interval is open.
     */
    private long reportStartNanos;
    private long framesSinceReport;
    /**
     * Volatile, so reads from other threads see the latest write.
     */
    private volatile boolean reporting;
    public long totalFrames;
    public long totalDroppedFrameEvents;
    public long slowFrameCount;
    public long interactiveFrameCount;
    public long interactiveDroppedCount;
    public long interactiveSlowCount;
    public static final long ONE_SECOND_NANOS = TimeUnit.SECONDS.toNanos(1L);
    private static final long REPORT_INTERVAL_NANOS = 1000000000L;
    private boolean active;
    /**
     * Starts at 0, so the first active frame with a nonzero rate takes the reset branch in a().
     */
    private long refreshRate;
    private int lastReportedFrames;

    /**
     * Closes the current one-second interval: when interactive, its frame count, capped at
     * refreshRate, updates the period's minimum and total, and then every flush listener runs.
     * Nothing happens when no frame was counted.
     */
    private void flushPendingFrames() {
        long lastReported = framesSinceReport;
        if (lastReported > 0) {
            // The cap limits an interval to one second's worth of frames: 75 frames at 60 Hz gives
            // 60.
            int droppedFrames = (int)Math.min(lastReported, refreshRate);
            this.lastReportedFrames = droppedFrames;
            if (interactive) {
                if (droppedFrames < minDroppedFrames) {
                    minDroppedFrames = droppedFrames;
                }
                totalDroppedFrames += droppedFrames;
                sampleCount++;
            }
            List flushListeners;
            // The list reference is read under the monitor and iterated outside it, so listeners
            // run without holding the lock.
            synchronized(this) {
                flushListeners = this.flushListeners;
            }
            // The loop bound is lt's c, so the list must be an lt or the cast fails.
            int count = ((lt)flushListeners).c;
            for (int index = 0; index < count; index++) {
                ((FlushListener)flushListeners.get(index)).onFlush();
            }
        }
    }

    /**
     * Per-frame callback; frameSource must also be a pv.a, because interactive comes from casting
     * it.
     */
    @Override
    public final void a() {
        com.google.android.libraries.navigation.internal.pv.c frameSource = this.frameSource;
        boolean active = frameSource.g();
        this.active = active;
        com.google.android.libraries.navigation.internal.pv.a frameState = (com.google.android.libraries.navigation.internal.pv.a)frameSource;
        this.interactive = frameState.b;
        // An inactive source closes any open interval and marks the next active frame to be
        // skipped.
        if (!active) {
            if (reporting) {
                flushPendingFrames();
                startReport(-1L);
            }
            skipFrame = true;
        } else {
            long frameTimeNanos = clock.e();
            // The first interactive frame opens a period and turns reporting on.
            if (interactive && gestureStartNanos == 0L) {
                this.gestureStartNanos = frameTimeNanos;
                reporting = true;
            }
            if (reporting && reportStartNanos < 0L) {
                this.reportStartNanos = frameTimeNanos;
            }
            long frameDuration = frameTimeNanos - lastFrameNanos;
            frameSource.j();
            // A changed rate makes nominalFrameNanos stale, so this frame only resets the baseline
            // and the per-rate totals and is not counted.
            if (frameState.a_2 != refreshRate) {
                // Refresh rate changed: restart the frame statistics.
                frameSource.j();
                this.lastFrameNanos = frameTimeNanos;
                skipFrame = false;
                this.refreshRate = frameState.a_2;
                this.nominalFrameNanos = ONE_SECOND_NANOS / refreshRate;
                this.totalFrames = 0L;
                this.totalDroppedFrameEvents = 0L;
                slowFrameCount = 0L;
                this.interactiveFrameCount = 0L;
                interactiveDroppedCount = 0L;
                interactiveSlowCount = 0L;
                return;
            }
            // Rounds the gap to whole intervals: at 60 Hz a 50 ms gap gives 3.0, so 3 elapsed and
            // 2 missed; a 25 ms gap gives 1.5, which rounds to 2.
            long elapsedFrames = Math.round((double)frameDuration / (double)nominalFrameNanos);
            if (!skipFrame) {
                com.google.android.libraries.navigation.internal.lr.d metrics = this.metrics;
                metrics.o(this.frameIntervalMetric, elapsedFrames);
                this.totalFrames += 1L;
                this.interactiveFrameCount += (interactive ? 1L : 0L);
                // One elapsed interval is on time; anything beyond it counts as missed frames.
                long missedFrames = elapsedFrames - 1L;
                if (missedFrames > 0L) {
                    if (interactive ) {
                        interactiveDroppedCount += 1L;
                        frameDrops1++;
                        if (missedFrames >= 2L) {
                            frameDrops2++;
                        }
                        if (missedFrames >= 4L) {
                            frameDrops4++;
                        }
                        if (missedFrames >= 8L) {
                            frameDrops8++;
                        }
                        if (missedFrames >= 16L) {
                            frameDrops16++;
                        }
                        if (missedFrames >= 30L) {
                            frameDrops30++;
                        }
                        // Slow means more elapsed intervals than 70% of the rate; at 60 Hz that is
                        // more than 42, a stall of roughly 0.7 s.
                        if (elapsedFrames > refreshRate * 0.7D) {
                            interactiveSlowCount += 1L;
                        }
                    }
                    // Counted for every frame with a miss, interactive or not, and each
                    // dropped-frame listener is notified.
                    totalDroppedFrameEvents += 1L;
                    List droppedListeners;
                    synchronized(this) {
                        droppedListeners = this.droppedListeners;
                    }
                    int count = ((lt)droppedListeners).c;
                    for (int index = 0; index < count; index++) {
                        ((FrameListener)droppedListeners.get(index)).onFrame();
                    }
                    if (elapsedFrames > refreshRate * 0.7D) {
                        slowFrameCount += 1L;
                    }
                }
            }
            if (reporting) {
                // After a full second the interval is flushed and a new one starts at this frame;
                // the increment below then counts this frame in the new interval, so
                // framesSinceReport becomes 1.
                if (frameTimeNanos - reportStartNanos >= REPORT_INTERVAL_NANOS) {
                    flushPendingFrames();
                    startReport(frameTimeNanos);
                }
                framesSinceReport++;
            }
            // Interactive period ended: report the collected statistics.
            if (!interactive && gestureStartNanos != 0L) {
                // The first non-interactive active frame after a period ends it, and the period
                // length is measured up to this frame.
                long gestureLength = frameTimeNanos - gestureStartNanos;
                z builder = (z)aa.j.t();
                int minimumDroppedFrames = minDroppedFrames;
                // The minimum is written only if an interactive interval was flushed, as bit 64 in
                // a and field h.
                if (minimumDroppedFrames != Integer.MAX_VALUE) {
                    if (!builder.b_2.n()) builder.r();
                    aa message = (aa)builder.b_2;
                    message.a = message.a | 64;
                    message.h = minimumDroppedFrames;
                }
                int samples = sampleCount;
                if (samples > 0) {
                    // Integer average: a total of 170 over 3 intervals gives 56; written as bit
                    // 128 and field i.
                    int averageFrameDrops = totalDroppedFrames / samples;
                    if (!builder.b_2.n()) builder.r();
                    aa message = (aa)builder.b_2;
                    message.a = message.a | 128;
                    message.i = averageFrameDrops;
                }
                // The buckets use bits 1 through 32 and fields b to g; an empty bucket leaves its
                // bit clear.
                int frameDrops = frameDrops1;
                if (frameDrops > 0) {
                    if (!builder.b_2.n()) builder.r();
                    aa message = (aa)builder.b_2;
                    message.a = 1 | message.a;
                    message.b = frameDrops;
                }
                frameDrops = frameDrops2;
                if (frameDrops > 0) {
                    if (!builder.b_2.n()) builder.r();
                    aa message = (aa)builder.b_2;
                    message.a = message.a | 2;
                    message.c = frameDrops;
                }
                frameDrops = frameDrops4;
                if (frameDrops > 0) {
                    if (!builder.b_2.n()) builder.r();
                    aa message = (aa)builder.b_2;
                    message.a = message.a | 4;
                    message.d = frameDrops;
                }
                frameDrops = frameDrops8;
                if (frameDrops > 0) {
                    if (!builder.b_2.n()) builder.r();
                    aa message = (aa)builder.b_2;
                    message.a = message.a | 8;
                    message.e = frameDrops;
                }
                frameDrops = frameDrops16;
                if (frameDrops > 0) {
                    if (!builder.b_2.n()) builder.r();
                    aa message = (aa)builder.b_2;
                    message.a = message.a | 16;
                    message.f = frameDrops;
                }
                frameDrops = frameDrops30;
                if (frameDrops > 0) {
                    if (!builder.b_2.n()) builder.r();
                    aa message = (aa)builder.b_2;
                    message.a = message.a | 32;
                    message.g = frameDrops;
                }
                com.google.android.libraries.navigation.internal.lr.b metrics = this.metrics;
                // BuildFrameStatsAction goes in first, then the length is recorded, then
                // ClearFrameStatsAction, the same set-record-clear order the reporter's drain
                // uses.
                metrics.f(y.MAP, new BuildFrameStatsAction(builder));
                // Nanoseconds to whole milliseconds, truncating: 2,345,678,901 ns gives 2345.
                metrics.o(this.frameTimeMetric, gestureLength / 1000000L);
                metrics.f(y.MAP, ClearFrameStatsAction.INSTANCE);
                // Per-period state returns to its constructor values so the next period starts
                // from zero.
                this.gestureStartNanos = 0L;
                this.frameDrops1 = 0;
                this.frameDrops2 = 0;
                this.frameDrops4 = 0;
                this.frameDrops8 = 0;
                this.frameDrops16 = 0;
                this.frameDrops30 = 0;
                this.sampleCount = 0;
                this.totalDroppedFrames = 0;
                this.minDroppedFrames = 2147483647;
                synchronized(this) {
                    // While flush listeners are registered, reporting stays on and intervals keep
                    // being flushed between periods.
                    if (flushListeners.isEmpty()) {
                        this.reporting = false;
                        this.reportStartNanos = -1L;
                    }
                }
            }
            // Updated for every active frame, including skipped ones, so the next gap is measured
            // from here.
            this.lastFrameNanos = frameTimeNanos;
            this.skipFrame = false;
        }
    }

    /**
     * Does nothing; all per-frame work happens in a().
     */
    @Override
    public final void b(){
    }

    public FrameStatsTracker(com.google.android.libraries.navigation.internal.pv.c frameSource,
            com.google.android.libraries.navigation.internal.lr.d metrics,
            com.google.android.libraries.navigation.internal.nq.a timeSource,
            com.google.android.libraries.navigation.internal.aar.a renderer) {
        // Sentinels: gestureStartNanos 0 means no period, minDroppedFrames MAX_VALUE means no
        // sample, reportStartNanos -1 means no open interval.
        this.gestureStartNanos = 0L;
        this.frameDrops1 = 0;
        this.frameDrops2 = 0;
        this.frameDrops4 = 0;
        this.frameDrops8 = 0;
        this.frameDrops16 = 0;
        this.frameDrops30 = 0;
        this.minDroppedFrames = Integer.MAX_VALUE;
        this.totalDroppedFrames = 0;
        this.sampleCount = 0;
        this.reportStartNanos = -1L;
        this.framesSinceReport = 0;
        this.reporting = false;
        this.totalFrames = 0L;
        this.totalDroppedFrameEvents = 0L;
        this.slowFrameCount = 0L;
        this.interactiveFrameCount = 0L;
        this.interactiveDroppedCount = 0L;
        this.interactiveSlowCount = 0L;
        // Both listener lists start as the same lt.a instance.
        es emptyListeners = lt.a;
        this.flushListeners = emptyListeners;
        this.droppedListeners = emptyListeners;
        this.interactive = false;
        this.frameSource = frameSource;
        this.metrics = metrics;
        this.clock = timeSource;
        this.renderer = renderer;
        // The renderer equal to aar.a.a("GL-Map-Car-Cluster") logs to s.as and s.aq; every other
        // renderer logs to s.ar and s.ap_2.
        if (renderer.equals(com.google.android.libraries.navigation.internal.aar.a.a("GL-Map-Car-Cluster"))) {
            this.frameIntervalMetric = s.as;
            this.frameTimeMetric = s.aq;
        } else {
            this.frameIntervalMetric = s.ar;
            this.frameTimeMetric = s.ap_2;
        }
    }

    /**
     * Resets the interval's frame counter and sets its start; -1 closes the interval.
     */
    private final void startReport(long reportTime) {
        this.framesSinceReport = 0;
        this.reportStartNanos = reportTime;
    }
}
