/*
 * Maps a single success value to a Completable and hands itself to it, relaying that Completable's
 * completion or error downstream. The inherited AtomicReference holds the current upstream
 * Disposable. onSubscribe replaces it and dispose disposes it, so disposing reaches whichever
 * source is active at the time.
 */
package unnamed;

import io.reactivex.Completable;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleToCompletableObserver extends AtomicReference implements SuccessObserver, CompletionObserver, Disposable {
   private static final long serialVersionUID = -2177128922851101253L;
   public final CompletionObserver downstream;
   public final ValueHandler mapper;

   public SingleToCompletableObserver(CompletionObserver downstream, ValueHandler mapper) {
      this.downstream = downstream;
      this.mapper = mapper;
   }

   @Override
   public final void dispose() {
      DisposableHelper.dispose(this);
   }

   @Override
   public final void onComplete() {
      this.downstream.onComplete();
   }

   @Override
   public final void onError(Throwable error) {
      this.downstream.onError(error);
   }

   @Override
   public final void onSubscribe(Disposable disposable) {
      DisposableHelper.replace(this, disposable);
   }

   @Override
   public final void onSuccess(Object value) {
      Object source;
      try {
         // If the mapper throws or returns null, the error goes to ExceptionUtils.throwIfFatal and
         // then to onError downstream, and nothing is subscribed.
         source = this.mapper.apply(value);
         CoroutineLauncher.requireNonNull(source, "The mapper returned a null CompletableSource");
         source = (Completable)source;
      }
      catch(Throwable error) {
         ExceptionUtils.throwIfFatal(error);
         this.onError(error);
         return;
      }

      // Skips the Completable if this observer was disposed while the mapper ran.
      if(!DisposableHelper.isDisposed(((Disposable)this.get()))) {
         ((Completable)source).c(this);
      }
   }
}
