/*
 * Lifecycle observer whose onStart, onStop and onDestroy callbacks all do nothing.
 */
package unnamed;

public final class NoOpLifecycleObserver implements ObservableMarker {
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
