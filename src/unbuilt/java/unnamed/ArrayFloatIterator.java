/*
 * Iterates over the floats in a FloatHashMap's valueTable. The FloatMapIterator superclass picks
 * slot indices through nextIndex, and this class reads the value at each index.
 */
package unnamed;

import java.util.Objects;
import java.util.PrimitiveIterator;
import java.util.function.Consumer;

public final class ArrayFloatIterator extends FloatMapIterator implements PrimitiveIterator {

   public final FloatHashMap source;

   public ArrayFloatIterator(FloatHashMap map) {
      super(map);
      this.source = map;
   }

   @Override
   public final void acceptAt(int index, Object consumer) {
      ((FloatConsumer)consumer).acceptFloat(this.source.valueTable[index]);
   }

   @Override
   public final void forEachRemaining(Consumer consumer) {
      // A plain Consumer is null-checked and wrapped in a ConsumerAdapter, so the Object overload
      // always receives a FloatConsumer.
      FloatConsumer floatConsumer;
      if(consumer instanceof FloatConsumer) {
         floatConsumer = (FloatConsumer)consumer;
      } else {
         Objects.requireNonNull(consumer);
         floatConsumer = new ConsumerAdapter(consumer, 1);
      }

      this.forEachRemaining((Object)floatConsumer);
   }

   public final float nextFloat() {
      return this.source.valueTable[this.nextIndex()];
   }

   @Override
   public Object next() {
      return this.nextFloat();
   }
}
