/*
 * Attaches a cancellation callback and runs it at once if cancellation has already happened.
 * setCancelListener waits while busy is set, swaps the listener under the lock, then calls
 * onCancel outside the lock.
 */
package unnamed;

public final class CancelSignal {
  public boolean cancelled;
  public CancelCallback cancelListener;
  public boolean busy;

  public final void setCancelListener(CancelCallback listener) {
    fire: {
      synchronized (this) {
        while (busy) {
          try {
            wait();
          } catch (InterruptedException e) {
            // keep waiting until the running cancellation finishes
          }
        }
        // Passing the listener that is already attached returns without calling it again.
        if (this.cancelListener != listener) {
          this.cancelListener = listener;
          if (cancelled && listener != null) {
            break fire;
          }
        }
        return;
      }
    }
    // the callback runs outside the lock
    listener.onCancel();
  }
}
