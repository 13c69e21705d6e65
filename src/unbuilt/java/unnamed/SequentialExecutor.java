/*
 * Funnels submitted tasks into one queue and submits a single runner to the delegate executor to
 * work through them. runState and runCount are changed under the queue's lock. execute submits the
 * runner only when runState is neither 3 nor 4.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
    public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());
    public final Executor delegate;
    public final ArrayDeque queue = new ArrayDeque();
    public int runState = 1;
    public long runCount = 0L;
    public final PostLocationAction runner;

    public SequentialExecutor(Executor executor) {
        this.runner = new PostLocationAction(this, 23);
        PoiIcons.checkNotNull(executor);
        this.delegate = executor;
    }

    @Override
    public void execute(Runnable runnable) {
        PoiIcons.checkNotNull(runnable);
        long oldRunCount;
        RunnableTask task;
        synchronized (this.queue) {
            // states 3 and 4 already have a drain scheduled, so the task is only queued
            if (this.runState == 4 || this.runState == 3) {
                this.queue.add(runnable);
                return;
            }
            oldRunCount = this.runCount;
            // Only this path wraps the runnable in a RunnableTask. That lets the catch below find
            // and remove exactly this entry.
            task = new RunnableTask(2, runnable);
            this.queue.add(task);
            this.runState = 2;
        }

        try {
            this.delegate.execute(this.runner);
        } catch (RuntimeException | Error e) {
            synchronized (this.queue) {
                // The task is withdrawn only while the state is still 1 or 2 and the entry is
                // still queued.
                boolean removed = (this.runState == 1 || this.runState == 2) && this.queue.removeLastOccurrence(task);
                // A RejectedExecutionException is swallowed only when removal failed. Every other
                // throwable, and a rejection after a successful removal, reaches the caller.
                if (!(e instanceof RejectedExecutionException) || removed) {
                    throw e;
                }
            }
            return;
        }

        // This unlocked check is repeated under the lock. State 3 is set only if runCount still
        // equals the value read when the task was queued.
        if (this.runState == 2) {
            synchronized (this.queue) {
                if (this.runCount == oldRunCount && this.runState == 2) {
                    this.runState = 3;
                }
            }
        }
    }

    @Override
    public String toString() {
        int identityHash = System.identityHashCode(this);
        String delegateText = String.valueOf(this.delegate);
        return "SequentialExecutor@" + identityHash + "{" + delegateText + "}";
    }
}
