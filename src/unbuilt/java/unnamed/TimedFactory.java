/*
 * Declares one factory method that builds an Errors value from a long execMs, a deadline and a
 * callback.
 */
package unnamed;

public interface TimedFactory {
    Errors create(long execMs, Deadline deadline, TaskCallback callback);
}
