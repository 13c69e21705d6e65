/*
 * Suspending helper that only resets the given wrapper's state once.
 */
package unnamed

suspend fun delegateAwait(source: DensityWrapper) {
    source.resetState()
}
