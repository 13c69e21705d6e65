/*
 * Splits a long iterator of possibly unknown size into array-backed chunks. trySplit copies up to
 * batchSize values into a LongArraySpliterator and grows batchSize by 1024 per split, and
 * remaining counts down as values are taken. Once the iterator is drained, the last chunk is kept
 * as prefix. tryAdvance, forEachRemaining and estimateSize serve it before the iterator.
 */
package unnamed;

import java.util.Arrays;
import java.util.function.LongConsumer;

public final class LongBatchSpliterator implements LongSpliterator2 {
   public final int flags;
   public final LongListIterator iterator;
   public LongArraySpliterator prefix;
   public long remaining;
   public int batchSize;

   public LongBatchSpliterator(LongListIterator iterator, long size, int characteristics) {
      this.batchSize = 1024;
      this.prefix = null;
      this.iterator = iterator;
      // A negative size stands for unknown. remaining then keeps falling, and estimateSize reports
      // Long.MAX_VALUE while values remain.
      this.remaining = size;
      // adds SIZED | NONNULL | SUBSIZED
      this.flags = characteristics | 16704;
   }

   @Override
   public LongSpliterator2 trySplit() {
      if (this.iterator.hasNext()) {
         int n;
         // Example: with remaining 300 and batchSize 1024, the array has 300 slots; an unknown
         // size gets the full 1024.
         if (this.remaining > 0L) {
            n = (int)Math.min(this.batchSize, this.remaining);
         } else {
            n = this.batchSize;
         }

         long[] batch = new long[n];
         n = 0;

         while(n < batch.length && this.iterator.hasNext()) {
            batch[n] = this.iterator.nextLong();
            --this.remaining;
            ++n;
         }

         // Reached only when remaining undercounted the iterator. The array widens to batchSize
         // and keeps filling, so the chunk size follows the iterator's real length.
         if (n < this.batchSize && this.iterator.hasNext()) {
            batch = Arrays.copyOf(batch, this.batchSize);

            while(this.iterator.hasNext() && n < this.batchSize) {
               batch[n] = this.iterator.nextLong();
               --this.remaining;
               ++n;
            }
         }

         // Sizes grow 1024, 2048, 3072 and onward per split, capped at 33554432 (2^25).
         this.batchSize = Math.min(33554432, this.batchSize + 1024);
         BoundsChecks.checkRange(batch.length, 0, n);
         LongArraySpliterator split = new LongArraySpliterator(0, n, this.flags, batch);
         // When this chunk drained the iterator, it becomes prefix and the result of its own
         // trySplit is returned, so this spliterator keeps whatever that split leaves.
         if (!this.iterator.hasNext()) {
            this.prefix = split;
            return split.trySplit();
         } else {
            return split;
         }
      } else {
         return null;
      }
   }

   @Override
   public int characteristics() {
      return this.flags;
   }

   @Override
   public long estimateSize() {
      if (this.prefix != null) {
         return this.prefix.estimateSize();
      } else {
         if (!this.iterator.hasNext()) {
            return 0L;
         }

         long size = this.remaining;
         if (size >= 0L) {
            return size;
         }

         return Long.MAX_VALUE;
      }
   }

   @Override
   public void forEachRemaining(LongConsumer action) {
      // Prefix values come before any still in the iterator. Clearing prefix and zeroing remaining
      // leave this spliterator empty afterwards.
      if (this.prefix != null) {
         this.prefix.forEachRemaining(action);
         this.prefix = null;
      }

      this.iterator.forEachRemaining(action);
      this.remaining = 0L;
   }

   @Override
   public boolean tryAdvance(LongConsumer action) {
      if (this.prefix != null) {
         boolean advanced = this.prefix.tryAdvance(action);
         // An exhausted prefix is dropped so later calls fall through to the iterator.
         if (!advanced) {
            this.prefix = null;
         }

         return advanced;
      } else if (!this.iterator.hasNext()) {
         return false;
      } else {
         --this.remaining;
         action.accept(this.iterator.nextLong());
         return true;
      }
   }
}
