/*
 * Walks a slice of an object array, reading elements at array[origin + index] for index from zero
 * up to fence, so fence acts as a count relative to origin. Traversal advances index. trySplit
 * hands the first half of what remains to a new spliterator with a shifted origin and moves this
 * one's index past that half. The reported size is fence minus index.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Consumer;

public final class ArraySpliterator2 implements LongSpliterator {
    public final int flags;
    public final Object[] array;
    public final int fence;
    public final int origin;
    /**
     * Starts at zero, and element positions are offsets from origin.
     */
    public int index;

    public ArraySpliterator2(int origin, int fence, int characteristics, Object[] array) {
        this.array = array;
        this.origin = origin;
        this.fence = fence;
        // SIZED | SUBSIZED | ORDERED
        this.flags = characteristics | 16464;
    }

    @Override
    public final int characteristics() {
        return this.flags;
    }

    @Override
    public final long estimateSize() {
        return this.fence - this.index;
    }

    @Override
    public final void forEachRemaining(Consumer consumer) {
        Objects.requireNonNull(consumer);
        while (this.index < this.fence) {
            consumer.accept(this.array[this.origin + this.index]);
            this.index++;
        }
    }

    @Override
    public final boolean tryAdvance(Consumer consumer) {
        if (this.index >= this.fence) {
            return false;
        }
        Objects.requireNonNull(consumer);
        Object[] objArr = this.array;
        int i = this.origin;
        int i2 = this.index;
        this.index = i2 + 1;
        consumer.accept(objArr[i + i2]);
        return true;
    }

    @Override
    public final LongSpliterator trySplit() {
        int i = this.fence;
        int i2 = this.index;
        // Half of the remaining count. With 3 or fewer left this is 1 or less, so no split
        // happens. Example: origin 0, fence 10, index 0 gives half 5; the new spliterator covers
        // array[0..5) and this one continues at index 5, covering array[5..10).
        int i3 = (i - i2) >> 1;
        if (i3 <= 1) {
            return null;
        }
        int i4 = this.origin;
        this.index = i2 + i3;
        return new ArraySpliterator2(i4 + i2, i3, this.flags, this.array);
    }
}
