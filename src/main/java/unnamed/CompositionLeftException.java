/*
 * Cancellation exception whose message is chosen by a kind code, and which records no stack
 * frames.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CompositionLeftException extends CancellationException {
   public CompositionLeftException(int kind) {
      // Kind 1 picks the coroutine scope message; any other value picks the rememberCoroutineScope
      // message.
      super(kind == 1 ? "The coroutine scope left the composition" : "rememberCoroutineScope left the composition");
   }

   @Override
   public final Throwable fillInStackTrace() {
      this.setStackTrace(new StackTraceElement[0]);
      return this;
   }
}
