/*
 * Byte iterator whose boxed entry points (next and both forEachRemaining overloads) all lead to
 * nextByte and forEachRemainingByte, so an implementer supplies only hasNext and nextByte.
 */
package unnamed;

import java.util.Objects;
import java.util.PrimitiveIterator;
import java.util.function.Consumer;

public interface ByteIterator extends PrimitiveIterator {
   @Override
   default void forEachRemaining(Object action) {
      this.forEachRemainingByte((ByteConsumer)action);
   }

   byte nextByte();

   default void forEachRemainingByte(ByteConsumer action) {
      // Checked up front so a null action fails even when no elements remain.
      Objects.requireNonNull(action);

      while(this.hasNext()) {
         action.accept(this.nextByte());
      }
   }

   @Override
   default void forEachRemaining(Consumer action) {
      ByteConsumer byteAction;
      // A consumer that already accepts bytes is used as is; any other consumer is wrapped in an
      // adapter first.
      if (action instanceof ByteConsumer) {
         byteAction = (ByteConsumer)action;
      } else {
         Objects.requireNonNull(action);
         byteAction = new ConsumerAdapter(action, 1);
      }

      this.forEachRemainingByte(byteAction);
   }

   @Override
   default Byte next() {
      return this.nextByte();
   }
}
