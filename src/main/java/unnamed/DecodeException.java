/*
 * Checked exception that carries a failure message and, optionally, the underlying cause.
 */
package unnamed;

public final class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }

    public DecodeException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
