/*
 * Spliterator over an index range of an IndexedEntryMap that yields a new LongIntEntry per index.
 * Bounds, traversal and splitting come from IndexBasedSpliterator. slice builds a sibling over a
 * sub-range of the same map, so every split shares one source.
 */
package unnamed;

import java.util.function.Consumer;

public final class ObjectSliceSpliterator extends IndexBasedSpliterator implements LongSpliterator {
   public final IndexedEntryMap source;

   public ObjectSliceSpliterator(IndexedEntryMap source) {
      super(source);
      this.source = source;
   }

   public ObjectSliceSpliterator(IndexedEntryMap source, int position, int end, boolean fixedEnd) {
      super(source, position, end, fixedEnd);
      this.source = source;
   }

   // DISTINCT, plus SIZED while the size is known
   @Override
   public int characteristics() {
      return this.sizeUnknown ? 1 : 65;
   }

   @Override
   public void forEachRemaining(Consumer action) {
      super.forEachRemaining((Object)action);
   }

   @Override
   public void acceptElement(int index, Object action) {
      ((Consumer)action).accept(new LongIntEntry(this.source, index));
   }

   @Override
   public IndexBasedSpliterator slice(int position, int end, boolean fixedEnd) {
      return new ObjectSliceSpliterator(this.source, position, end, fixedEnd);
   }

   @Override
   public boolean tryAdvance(Consumer action) {
      return super.tryAdvance((Object)action);
   }
}
