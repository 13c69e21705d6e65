/*
 * Contract that decides whether a request applies and which continuations it produces.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class Scheduler3 {
   public abstract boolean accepts(ContinuationRequest value);

   public abstract Continuation[] continuationsFor(ContinuationRequest value);
}
