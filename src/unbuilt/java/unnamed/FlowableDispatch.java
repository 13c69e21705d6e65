/*
 * Flowable operator whose subscribe step picks one of three subscriber wrappers, using a kind code
 * fixed by the constructor. Kind 0 wraps the downstream with a value handler, and kind 1 flattens
 * iterables from upstream. Kind 2 wraps the downstream with a scheduler taken from a dependency.
 * Each branch subscribes upstream once with its wrapper; the one exception is a Callable upstream
 * in kind 1, which is read directly.
 */
package unnamed;

import io.reactivex.Flowable;

import java.util.Iterator;
import java.util.concurrent.Callable;

public final class FlowableDispatch extends FlowableOperator {
   /**
    * Selects the branch in e: 0 for the handler, 1 for iterable flattening, 2 for the scheduler.
    */
   public final int kind;
   public final Object payload;
   /**
    * Concurrency limit passed to the wrapper. The handler constructor fixes it at
    * Integer.MAX_VALUE.
    */
   public final int maxConcurrency;

   public FlowableDispatch(SourceFlowable source, int maxConcurrency) {
      super(source);
      this.kind = 1;
      // The iterable branch carries a shared helper in place of a payload from the caller.
      this.payload = Constants.typedHelper;
      this.maxConcurrency = maxConcurrency;
   }

   public FlowableDispatch(Flowable source, ValueHandler handler) {
      super(source);
      this.kind = 0;
      this.payload = handler;
      this.maxConcurrency = Integer.MAX_VALUE;
   }

   public FlowableDispatch(Flowable source, Dependency dependency, int maxConcurrency) {
      super(source);
      this.kind = 2;
      this.payload = dependency;
      this.maxConcurrency = maxConcurrency;
   }

   @Override
   public final void e(DownstreamSubscriber subscriber) {
      switch (this.kind) {
         case 0: {
            int concurrency = this.maxConcurrency;
            ValueHandler handler = (ValueHandler) this.payload;
            HandlerSubscriber wrapped = new HandlerSubscriber(subscriber, handler, concurrency);
            this.upstream.d(wrapped);
            return;
         }
         case 1: {
            Flowable source = this.upstream;
            TypedHelper helper = (TypedHelper) this.payload;
            // A Callable upstream is called at subscribe time rather than subscribed to, so no
            // wrapper is created.
            if (source instanceof Callable) {
               // a callable source holds at most one value, which is flattened directly
               completeEmpty: {
                  Iterator iterator;
                  try {
                     Object value = ((Callable) source).call();
                     // A null result means there is no value, so the downstream completes with no
                     // items.
                     if (value == null) {
                        break completeEmpty;
                     }

                     // A non-null value must be Iterable. A failed cast, like a failing call,
                     // reaches the catch and becomes an error signal.
                     iterator = ((Iterable) value).iterator();
                  } catch (Throwable e) {
                     // The throwable goes through FatalErrors.throwIfFatal before it is sent to
                     // the subscriber as an error.
                     FatalErrors.throwIfFatal(e);
                     EmptySubscriptions.error(e, subscriber);
                     return;
                  }

                  // Iteration happens outside the try, so failures raised while iterating are not
                  // reported through this catch.
                  IterableSource.subscribe(subscriber, iterator);
                  return;
               }

               EmptySubscriptions.complete(subscriber);
            } else {
               int concurrency = this.maxConcurrency;
               IterableSubscriber wrapped = new IterableSubscriber(subscriber, helper, concurrency);
               source.d(wrapped);
            }
            return;
         }
         default: {
            // The scheduler is fetched from the dependency again on each subscription.
            WorkScheduler scheduler = ((Dependency) this.payload).get();
            boolean conditional;
            // A ConditionalDownstream gets a wrapper that takes that type. Any other subscriber
            // gets the plain scheduler wrapper.
            if (subscriber instanceof ConditionalDownstream) {
               conditional = true;
            } else {
               conditional = false;
            }

            Flowable source = this.upstream;
            int concurrency = this.maxConcurrency;
            if (conditional) {
               ConditionalSchedulerSubscriber wrapped = new ConditionalSchedulerSubscriber((ConditionalDownstream) subscriber, scheduler, concurrency);
               source.d(wrapped);
            } else {
               SchedulerSubscriber wrapped = new SchedulerSubscriber(subscriber, scheduler, concurrency);
               source.d(wrapped);
            }
            return;
         }
      }
   }
}
