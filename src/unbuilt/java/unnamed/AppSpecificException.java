/*
 * Exception type extending BaseAppException, built from a message with or without a cause.
 */
package unnamed;

public class AppSpecificException extends BaseAppException {
    public AppSpecificException(String msg, Throwable t) {
        super(msg, t);
    }

    public AppSpecificException(String msg) {
        super(msg);
    }
}
