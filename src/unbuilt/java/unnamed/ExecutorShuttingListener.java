/*
 * Wraps a loader callback so the given executor is shut down after a result or a failure has been
 * handed to the delegate.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShuttingListener extends LoaderCallback {
    public final LoaderCallback delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShuttingListener(LoaderCallback delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public void onSuccess(GlyphTable t) {
        // finally shuts down the executor even if the delegate throws, and that exception still
        // propagates afterwards. shutdown() lets already submitted tasks finish but refuses new
        // ones.
        try {
            delegate.onSuccess(t);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailure(Throwable th) {
        try {
            delegate.onFailure(th);
        } finally {
            executor.shutdown();
        }
    }
}
