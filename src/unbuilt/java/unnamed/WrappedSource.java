/*
 * ValueProvider that holds, as its source, the EmptyCallback given at construction.
 */
package unnamed;

public final class WrappedSource implements ValueProvider {
    public final EmptyCallback source;

    public WrappedSource(EmptyCallback callback) {
        source = callback;
    }
}
