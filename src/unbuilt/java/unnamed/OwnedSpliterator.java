/*
 * Spliterator over the int array B0 of a ZN0 owner, built on K50's range handling. a feeds the
 * element at an index to an IntConsumer, and k creates a sub-range over the same owner.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class OwnedSpliterator extends K50 implements A70 {
   public final ZN0 owner;

   public final void a(int index, Object action) {
      IntConsumer consumer = (IntConsumer)action;
      consumer.accept(this.owner.B0[index]);
   }

   public final int characteristics() {
      // When the static flag F0 is set, the value drops from 320 to 256, clearing bit 64.
      boolean flag = F0;
      int characteristics = 320;
      if (flag) {
         characteristics = 256;
      }

      return characteristics;
   }

   public final K50 k(int from, int to, boolean flag) {
      return new OwnedSpliterator(this.owner, from, to, flag);
   }

   public OwnedSpliterator(ZN0 owner) {
      super(owner);
      this.owner = owner;
   }

   public OwnedSpliterator(ZN0 owner, int from, int to, boolean flag) {
      super(owner, from, to, flag);
      this.owner = owner;
   }
}
