/*
 * Declares one no-argument cancel method for objects that can be cancelled.
 */
package unnamed;

public interface Cancellable {
   void cancel();
}
