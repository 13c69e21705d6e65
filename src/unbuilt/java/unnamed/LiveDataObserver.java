/*
 * LiveData observer that forwards each change, together with its owner key, to a dispatcher, and
 * then records that a dispatch happened.
 */
package unnamed;

import androidx.lifecycle.Observer;

public final class LiveDataObserver implements Observer {
   public final ObservedKey owner;
   public final ChangeDispatcher delegate;
   public boolean dispatched;

   public LiveDataObserver(ObservedKey owner, ChangeDispatcher delegate) {
      this.dispatched = false;
      this.owner = owner;
      this.delegate = delegate;
   }

   @Override
   public final void onChanged(Object value) {
      this.delegate.dispatch(this.owner, value);
      // The flag is set only after dispatch returns, so it stays false if dispatch throws.
      this.dispatched = true;
   }

   @Override
   public final String toString() {
      // The text comes from the delegate, not from this observer.
      return this.delegate.toString();
   }
}
