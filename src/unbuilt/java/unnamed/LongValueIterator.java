/*
 * Cursor over the long array of a LongValues source. The base class supplies the positions, and
 * this class reads the value at each one.
 */
package unnamed;

import java.util.function.LongConsumer;

public final class LongValueIterator extends IntIterator2 implements LongCursor {
   public final LongValues source;

   public LongValueIterator(LongValues source) {
      super(source);
      this.source = source;
   }

   @Override
   public final void consumeAt(int index, Object action) {
      // The action must be a LongConsumer, or the cast below throws. The value goes to accept as a
      // primitive long.
      long value = this.source.values[index];
      ((LongConsumer) action).accept(value);
   }

   @Override
   public final long nextLong() {
      // nextIndex advances the base position, so each call consumes one element.
      return this.source.values[this.nextIndex()];
   }
}
