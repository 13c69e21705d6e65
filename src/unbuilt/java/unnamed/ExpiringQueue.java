/*
 * Keeps ExpiringEntry items in a concurrent queue. When built with a time unit, it runs itself on
 * a single-thread scheduler at a fixed delay equal to the timeout. Each run walks from the head,
 * removes entries whose expiresAt is not after the current System.nanoTime, and hands each removed
 * entry to the listener. It stops at the first entry that has not expired. Without a unit, no
 * scheduler is created and the timeout is zero.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ExpiringQueue implements Runnable {
    public final long timeoutNanos;
    public final ConcurrentLinkedQueue entries;
    public final TaskLifecycle listener;
    public final Clock clock;
    public final ScheduledExecutorService scheduler;
    public final ScheduledFuture cleanupTask;

    public ExpiringQueue(long timeout, TimeUnit unit, Clock clock) {
        ScheduledExecutorService scheduler;
        ScheduledFuture cleanupTask;
        // A null unit turns off scheduled cleanup; for example, 5 SECONDS gives 5000000000 ns for
        // both the initial delay and the period.
        this.timeoutNanos = unit != null ? unit.toNanos(timeout) : 0L;
        this.entries = new ConcurrentLinkedQueue();
        this.listener = new TaskLifecycle(0);
        this.clock = clock;
        if (unit != null) {
            scheduler = Executors.newScheduledThreadPool(1, ThreadFactory2.INSTANCE);
            cleanupTask = scheduler.scheduleWithFixedDelay((Runnable)this, this.timeoutNanos, this.timeoutNanos, TimeUnit.NANOSECONDS);
        } else {
            scheduler = null;
            cleanupTask = null;
        }

        this.scheduler = scheduler;
        this.cleanupTask = cleanupTask;
    }

    @Override
    public final void run() {
        ConcurrentLinkedQueue linkedQueue = this.entries;
        if (!linkedQueue.isEmpty()) {
            long cutoff = System.nanoTime();
            Iterator iterator = linkedQueue.iterator();

            // Entries are in expiry order, so stop at the first one not yet expired.
            while(iterator.hasNext()) {
                ExpiringEntry expiringEntry = (ExpiringEntry)iterator.next();
                if (expiringEntry.expiresAt > cutoff) {
                    return;
                }

                // Only a successful remove notifies the listener, so an entry that another thread
                // has already taken out is not reported again by this run.
                if (linkedQueue.remove(expiringEntry)) {
                    this.listener.accept(expiringEntry);
                }
            }

        }
    }
}
