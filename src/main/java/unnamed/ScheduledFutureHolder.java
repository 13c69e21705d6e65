/*
 * Groups a lock object with a mutable count and ScheduledFuture; only the lock is fixed at
 * construction.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledFutureHolder {
    public final Object lock;

    public int count;

    public ScheduledFuture future;


    public ScheduledFutureHolder(Object lock) {
        this.lock = lock;
    }

}
