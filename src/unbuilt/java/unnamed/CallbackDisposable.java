/*
 * Cancels a pending task by removing it from the host's handler queue; a task that has already run
 * is not affected.
 */
package unnamed;

public final class CallbackDisposable implements Disposer {
    public final CoroutineContextHolder host;
    public final PendingTask pendingRunnable;

    public CallbackDisposable(CoroutineContextHolder host, PendingTask pendingRunnable) {
        this.host = host;
        this.pendingRunnable = pendingRunnable;
    }

    @Override // unnamed.Disposer
    public void dispose() {
        this.host.handler.removeCallbacks(this.pendingRunnable);
    }
}
