/*
 * Wraps a ThreadPoolExecutor so it can be used in try-with-resources. Every ExecutorService method
 * forwards straight to the wrapped pool, and close() adds a shutdown-and-wait step. The wrapper
 * keeps no task state of its own: the pool's queue, workers and lifecycle are what the forwarded
 * calls read and change. Calls made after close() reach a pool that is shut down, so new
 * submissions follow that pool's rejection handling.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class AutoClosingExecutorService
implements ExecutorService,
AutoCloseable {
    public static final long TERMINATION_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10L);
    public static volatile int activeCount;
    /**
     * Receives every forwarded call. The shutdown() and shutdownNow() calls in close() act on it
     * too, so closing the wrapper closes this pool.
     */
    public final ThreadPoolExecutor delegate;

    public AutoClosingExecutorService(ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = threadPoolExecutor;
    }

    @Override
    public final boolean awaitTermination(long l, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(l, timeUnit);
    }

    @Override
    public final void close() {
        if ((Object)this == ForkJoinPool.commonPool()) {
            return;
        }
        ThreadPoolExecutor threadPoolExecutor = this.delegate;
        // A pool that has already terminated needs nothing, so close() returns at once and a
        // second close() costs only this check.
        boolean terminated = threadPoolExecutor.isTerminated();
        if (terminated) {
            return;
        }
        // Orderly shutdown comes first: queued and running tasks are allowed to finish while no
        // new ones are taken.
        this.shutdown();
        boolean interrupted = false;
        while (!terminated) {
            try {
                // Waits in one-day slices. The loop ends only when termination is reported, so
                // close() blocks until every task is done, however long that takes.
                terminated = threadPoolExecutor.awaitTermination(1L, TimeUnit.DAYS);
            }
            catch (InterruptedException interruptedException) {
                // on the first interrupt stop the running tasks, then keep waiting
                if (!interrupted) {
                    this.shutdownNow();
                    interrupted = true;
                }
            }
        }
        // The wait swallowed the InterruptedException, so the flag is set again here for the
        // caller to see after close() returns.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.delegate.invokeAll(collection);
    }

    @Override
    public final List invokeAll(Collection collection, long l, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.invokeAll(collection, l, timeUnit);
    }

    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(collection);
    }

    @Override
    public final Object invokeAny(Collection collection, long l, TimeUnit timeUnit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return this.delegate.invokeAny(collection, l, timeUnit);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public final Future submit(Runnable runnable) {
        return this.delegate.submit(runnable);
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final Future submit(Callable callable) {
        return this.delegate.submit(callable);
    }

    @Override
    public final Future submit(Runnable runnable, Object object) {
        return this.delegate.submit(runnable, object);
    }
}
