package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Queues runnables and hands a drain task to the delegate for each one; a runnable the delegate
 * rejects is taken off the queue again.
 */
public final class SerialExecutor implements Executor {
  public final RunnableTask drainRunnable = new RunnableTask(this, 26);
  public final DelegateExecutor delegate;
  public boolean scheduled;
  public final ArrayDeque tasks = new ArrayDeque<Runnable>();

  public SerialExecutor(DelegateExecutor connector) {
    this.delegate = connector;
  }

  @Override
  public final void execute(Runnable runnable) {
    synchronized (tasks) {
      this.tasks.addLast(runnable);
      try {
        this.delegate.execute(drainRunnable);
      } catch (RejectedExecutionException e) {
        tasks.removeLast();
      }
    }
  }
}
