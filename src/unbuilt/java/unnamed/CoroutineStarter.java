/*
 * Starts block on receiver by building its continuation, intercepting it and resuming it with Unit
 * through the cancellable path. Any throwable is unwrapped if it is a CoroutineDispatchException,
 * reported to completion as a failure, then rethrown.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineStarter
{
  public static final void startCoroutineCancellable(Function2 block, ResumableCallback receiver, ResumableCallback completion)
  {
    try
    {
      Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.a(receiver, completion, block));
      int resultTag = Result.B0;
      CoroutineIntrinsics.resumeCancellable(Unit.INSTANCE, intercepted);
      return;
    }
    catch (Throwable throwable)
    {
      Throwable cause = throwable;
      if ((cause instanceof CoroutineDispatchException)) {
        cause = ((CoroutineDispatchException)cause).originalCause;
      }
      int resultTag = Result.B0;
      // Completion receives the failure before the rethrow, so it sees the error even if the
      // caller catches it.
      completion.resumeWith(ResultKt.createFailure(cause));
      throw CoroutineStarter.<RuntimeException>sneakyThrow(cause);
    }
  }
  
  // rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
