/*
 * Drains the reporter's expired frame windows and, for each one, reports the six jank counters to
 * metrics and then zeroes them. run() first claims the reporter's running flag so only one run
 * works at a time, then holds the reporter's monitor while it reads the window queue, the sample
 * queue and the counters. The first expired window handled after construction only sets primed, so
 * its counts are discarded rather than reported. Any throwable from the body is caught and logged
 * instead of reaching the executor.
 */
package com.google.android.libraries.navigation.internal.framestats;

import com.google.android.libraries.navigation.internal.acf.h;
import com.google.android.libraries.navigation.internal.acf.j;
import com.google.android.libraries.navigation.internal.acz.aa;
import com.google.android.libraries.navigation.internal.acz.z;
import com.google.android.libraries.navigation.internal.lt.s;
import com.google.android.libraries.navigation.internal.lt.y;

import java.time.Duration;
import java.time.Instant;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

final class DroppedFramesStatsRunnable implements Runnable {

    /**
     * Reporter whose queues, flags and counters this runnable reads and resets.
     */
    private final FrameStatsReporter owner;

    @Override
    public final void run() {
        FrameStatsReporter reporter = owner;
        try {
            // Only the caller that flips running from false to true proceeds; a concurrent run
            // that loses the race skips the whole body.
            if (reporter.running.compareAndSet(false, true)) {
                try {
                    FrameWindow window;
                    FrameBatch batch;
                    // Each window's read-then-zero of the counters happens as one step with
                    // respect to other code that locks the reporter.
                    synchronized (reporter) {
                        reporter.scheduled = false;
                        Iterator it;
                        while (true) {
                            // Stops at the first window that is not yet expired, so the queue is
                            // drained oldest first and a live window stays queued.
                            if ((FrameWindow)reporter.windows.peek() == null || !((FrameWindow)reporter.windows.peek()).isExpired()) {
                                return;
                            }
                            window = (FrameWindow)reporter.windows.poll();
                            // peek and poll are separate calls on a public queue, so null is
                            // checked again.
                            if (window == null) {
                                return;
                            }
                            batch = new FrameBatch(window);
                            Instant lastFrame = window.startTime;
                            it = reporter.samples.iterator();
                            // A pending sample leaves the loop for the per-sample handling below;
                            // the reporting path runs only when the sample queue is empty.
                            if (it.hasNext()) {
                                break;
                            }
                            for (Object item : batch.samples) {
                                int droppedFrames = ((FrameSample)item).droppedFrames;
                            }
                            // The first window after construction only primes the reporter; its
                            // counts are still zeroed below but never reported.
                            if (reporter.primed) {
                                // Each count is written only when positive, setting its own bit in
                                // a: small 1, medium 2, large 4, huge 8, severe 16, extreme 32.
                                // For example small 3 with all others 0 sets a to 1 and b to 3.
                                z builder = (z)aa.j.t();
                                int jank = reporter.smallJankCount;
                                if (jank > 0) {
                                    // r() is called whenever b_2.n() is false, before b_2 is cast
                                    // and written; every block below repeats this check.
                                    if (!builder.b_2.n()) builder.r();
                                    aa message = (aa)builder.b_2;
                                    message.a = message.a | 1;
                                    message.b = jank;
                                }
                                jank = reporter.mediumJankCount;
                                if (jank > 0) {
                                    if (!builder.b_2.n()) builder.r();
                                    aa message = (aa)builder.b_2;
                                    message.a = message.a | 2;
                                    message.c = jank;
                                }
                                jank = reporter.largeJankCount;
                                if (jank > 0) {
                                    if (!builder.b_2.n()) builder.r();
                                    aa message = (aa)builder.b_2;
                                    message.a = message.a | 4;
                                    message.d = jank;
                                }
                                jank = reporter.hugeJankCount;
                                if (jank > 0) {
                                    if (!builder.b_2.n()) builder.r();
                                    aa message = (aa)builder.b_2;
                                    message.a = message.a | 8;
                                    message.e = jank;
                                }
                                jank = reporter.severeJankCount;
                                if (jank > 0) {
                                    if (!builder.b_2.n()) builder.r();
                                    aa message = (aa)builder.b_2;
                                    message.a = message.a | 16;
                                    message.f = jank;
                                }
                                jank = reporter.extremeJankCount;
                                if (jank > 0) {
                                    if (!builder.b_2.n()) builder.r();
                                    aa message = (aa)builder.b_2;
                                    message.a = message.a | 32;
                                    message.g = jank;
                                }
                                aa reporterStats = (aa)builder.w();
                                com.google.android.libraries.navigation.internal.lr.b metrics = reporter.metrics;
                                // SetFrameStatsAction goes in before the duration is recorded and
                                // ClearFrameTimeAction after it, so B and bit 8 are set only
                                // around that metrics.o call.
                                metrics.f(y.MAP, new SetFrameStatsAction(reporterStats));
                                Instant endTime = window.endTime;
                                // Milliseconds from window start to window end; a 15-second window
                                // gives 15000.
                                long duration = Duration.between(lastFrame, endTime).toMillis();
                                metrics.o(s.ap_2, duration);
                                metrics.f(y.MAP, ClearFrameTimeAction.INSTANCE);
                            } else {
                                reporter.primed = true;
                            }
                            // Counters reset for every handled window, primed or not, so each
                            // report covers exactly one window.
                            reporter.smallJankCount = 0;
                            reporter.mediumJankCount = 0;
                            reporter.largeJankCount = 0;
                            reporter.hugeJankCount = 0;
                            reporter.severeJankCount = 0;
                            reporter.extremeJankCount = 0;
                        }
                        Instant sampleStart = ((FrameSample)it.next()).startTime;
                        throw null;
                    }
                }finally {
                    // Released in finally so a return or exception inside the monitor cannot leave
                    // running at true, which would block every later run.
                    reporter.running.set(false);
                }
            }
        } catch(Throwable e) {
            ((h)((h)j.b_2.r(20, TimeUnit.MINUTES)).H(960)).t("Error running DroppedFramesStatsRunnable");
        }
    }

    /**
     * Each FrameStatsReporter.run() call creates a fresh instance around the same reporter.
     */
    public DroppedFramesStatsRunnable(FrameStatsReporter statsReporter) {
        this.owner = statsReporter;
    }
}
