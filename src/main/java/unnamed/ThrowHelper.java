/*
 * Static helpers that each throw a new exception carrying the given message, so none of them ever
 * returns. illegalStateVoid's Void return type lets a call stand where a value is expected.
 */
package unnamed;

public abstract class ThrowHelper {
    public static final void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static final Void illegalStateVoid(String message) {
        throw new IllegalStateException(message);
    }

    public static final void outOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
