/*
 * Adapts an object Predicate to DoublePredicate by boxing each primitive double to a Double before
 * delegating the test.
 */
package unnamed;

import java.util.function.DoublePredicate;
import java.util.function.Predicate;

public final class DoublePredicateAdapter implements DoublePredicate {
   public final Predicate predicate;

   public DoublePredicateAdapter(Predicate predicate) {
      this.predicate = predicate;
   }

   public final boolean test(double value) {
      Double boxed = value;
      return this.predicate.test(boxed);
   }
}
