/*
 * Checked exception wrapping a throwable raised by a coroutine dispatcher. Its message names the
 * dispatcher and the context, and getCause returns the wrapped throwable stored in a public field.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatchException extends Exception {
   public final Throwable cause;

   public Throwable getCause() {
      return this.cause;
   }

   public CoroutineDispatchException(Throwable exception, CoroutineDispatcher dispatcher, CoroutineContext context) {
      super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, exception);
      this.cause = exception;
   }
}
