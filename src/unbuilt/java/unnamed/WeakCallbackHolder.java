/*
 * Holds a callback only weakly, so the callback can be collected, after which callbackRef.get()
 * returns null. sequence and isPending are mutable, and isPending starts false.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakCallbackHolder {
  public final WeakReference<Callback> callbackRef;
  public int sequence;
  public boolean isPending;

  public WeakCallbackHolder(int sequence, Callback callback) {
    callbackRef = new WeakReference<>(callback);
    this.sequence = sequence;
  }
}
