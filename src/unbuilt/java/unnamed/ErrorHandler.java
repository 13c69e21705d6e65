/*
 * Callback contract with one hook for an Exception and one for a ResultHolder, each returning a
 * boolean.
 */
package unnamed;

public interface ErrorHandler {
    boolean handleException(Exception exception);

    boolean handleResult(ResultHolder resultHolder);
}
