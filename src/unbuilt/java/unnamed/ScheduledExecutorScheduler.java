/*
 * Runs tasks on a one-thread scheduled executor built from the given factory. schedule wraps each
 * Runnable in a ScheduledRunnable, optionally registers it with a TaskLifecycle, and submits it.
 * Once dispose has run, schedule returns EmptyDisposable.INSTANCE instead. The volatile disposed
 * flag is read by schedule and set by dispose, which stops the executor with shutdownNow.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ScheduledExecutorScheduler extends Scheduler {
    public final ScheduledExecutorService executor;
    public volatile boolean disposed;

    public ScheduledExecutorScheduler(Clock threadFactory) {
        boolean enabled = SchedulerHooks.purgeEnabled;
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(1, threadFactory);
        // The executor is recorded in SchedulerHooks.pools only while purgeEnabled is true, and
        // only if it is a ScheduledThreadPoolExecutor.
        if (SchedulerHooks.purgeEnabled && executor instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor e = (ScheduledThreadPoolExecutor)executor;
            SchedulerHooks.pools.put(e, executor);
        }
        this.executor = executor;
    }

    @Override
    public final Disposable schedule(Runnable run, TimeUnit timeUnit) {
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        }
        return scheduleActual(run, timeUnit, null);
    }

    @Override
    public final void execute(Runnable runnable) {
        // execute goes through schedule, so after dispose it drops the task silently as well.
        schedule(runnable, null);
    }

    public final ScheduledRunnable scheduleActual(Runnable action, TimeUnit unit, TaskLifecycle context) {
        ScheduledRunnable sr = new ScheduledRunnable(action, context);
        // With a context, the task is submitted only if context.add accepts it; when add returns
        // false, the unsubmitted ScheduledRunnable is still returned.
        if (context == null || context.add(sr)) {
            ExecutorService ex = this.executor;
            try {
                sr.setFuture(ex.submit((Callable)sr));
            }
            catch (RejectedExecutionException ree) {
                // On rejection, such as after shutdownNow, the task is removed from its context
                // again. The error goes to LayoutRenderer.onError rather than being thrown, and
                // the caller still gets sr.
                if (context != null) {
                    context.delete(sr);
                }
                LayoutRenderer.onError(ree);
            }
        }
        return sr;
    }

    @Override
    public final void dispose() {
        // Repeated dispose calls return here without calling shutdownNow again.
        if (this.disposed) {
            return;
        }
        this.disposed = true;
        this.executor.shutdownNow();
    }
}
