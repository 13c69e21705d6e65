/*
 * Observable that emits the single value returned by a Callable and fails on null. On subscribe,
 * the observer receives a ScalarDisposable first, and the callable runs only if the observer did
 * not dispose it in onSubscribe. call() gives the same value synchronously, with the same null
 * check.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class ObservableFromCallable extends Observable implements Callable {

   public final Callable callable;


   public ObservableFromCallable(Callable callable) {
      this.callable = callable;
   }

   @Override
   public final Object call() throws Exception {
      Object result = this.callable.call();
      CoroutineLauncher.requireNonNull(result, "The callable returned a null value");
      return result;
   }

   @Override
   public final void g(Observer2 observer) {
      ScalarDisposable disposable = new ScalarDisposable(observer);
      observer.onSubscribe(disposable);
      if(!disposable.isDisposed()) {
         Object value;
         try {
            value = this.callable.call();
            CoroutineLauncher.requireNonNull(value, "Callable returned null");
         } catch (Throwable error) {
            ErrorUtils.throwIfFatal(error);
            if(!disposable.isDisposed()) {
               observer.onError(error);
               return;
            }

            LayoutRenderer.onError(error);
            return;
         }

         int state = disposable.get();
         // Nothing is emitted if any of the 0x36 state bits are set, and onComplete is skipped if
         // the state has become 4 after onNext.
         if((state & 0x36) == 0) {
            Observer2 downstream = disposable.downstream;
            if(state == 8) {
               disposable.value = value;
               disposable.lazySet(16);
               downstream.onNext(null);
            } else {
               disposable.lazySet(2);
               downstream.onNext(value);
            }

            if(disposable.get() != 4) {
               downstream.onComplete();
            }
         }
      }

   }
}
