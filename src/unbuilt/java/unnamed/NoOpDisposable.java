/*
 * A disposable whose dispose() does nothing, for callers that need a non-null handle.
 */
package unnamed;

public final class NoOpDisposable implements DisposableResource {

    @Override // unnamed.DisposableResource
    public void dispose() {
    }
}
