/*
 * Walks a NodeList by index in one of two modes chosen by kind. Kind 1 keeps the list and yields
 * its items directly. Kind 0 keeps one LongObjectRef. next and acceptElement set that object's
 * index and yield the same object each time. Traversal order and bounds come from IntIterator2.
 */
package unnamed;

import java.util.function.Consumer;

public final class DualModeSpliterator extends IntIterator2 implements IndexedConsumer {
   public final int kind;
   public final Object mode;

   // Kind 1 hands out the list's items; any other kind reuses one entry object updated with the index.
   public DualModeSpliterator(NodeList list, int kind) {
      super(list);
      this.kind = kind;
      switch (kind) {
         case 1:
            this.mode = list;
            break;
         default:
            this.mode = new LongObjectRef(list);
      }
   }

   @Override
   public void forEachRemaining(Consumer action) {
      switch (this.kind) {
         case 0:
            // Both branches defer to the base traversal, which calls back into acceptElement for
            // each index.
            super.forEachRemaining((Object)action);
            break;
         default:
            super.forEachRemaining((Object)action);
      }
   }

   @Override
   public Object next() {
      int index;
      switch (this.kind){
         case 0:
            index = this.nextIndex();
            // The same ref comes back on every call, so a caller that keeps it sees its index
            // change at the next advance. Read the index before advancing.
            LongObjectRef ref = (LongObjectRef)this.mode;
            ref.index = index;
            return ref;
         default:
            return ((NodeList)this.mode).items[this.nextIndex()];
      }
   }

   @Override
   public void acceptElement(int index, Object action) {
      switch (this.kind) {
         case 0:
            LongObjectRef ref = (LongObjectRef)this.mode;
            ref.index = index;
            ((Consumer)action).accept(ref);
            break;
         default:
            ((Consumer)action).accept(((NodeList)this.mode).items[index]);
      }
   }
}
