/*
 * Walks the doubles in a DoubleBuffer's array from position up to a limit. Until this spliterator
 * is split, the limit is read live from buffer.count, so elements appended in the meantime are
 * still covered. Once split is true, the stored limit stays fixed.
 */
package unnamed;

import java.util.Spliterator;
import java.util.function.DoubleConsumer;

public final class DoubleArraySpliterator implements DoubleSpliterator {
    public final DoubleBuffer buffer;
    public int position, limit;
    public boolean split;

    public DoubleArraySpliterator(DoubleBuffer buffer, int position, int limit, boolean split) {
        this.buffer = buffer;
        this.position = position;
        this.limit = limit;
        this.split = split;
    }

    @Override
    public final DoubleSpliterator trySplit() {
        DoubleBuffer buffer = this.buffer;
        // Example: position 0 and count 10 give middle 5, so the returned half covers 0 to 5 and
        // this spliterator keeps 5 to 10.
        int limit = split ? this.limit : buffer.count, position = this.position, middle = (limit - position) >> 1;
        // Ranges of three or fewer elements give a middle of at most 1 and are not split.
        if (middle <= 1) return null;
        // Stores the current count as this spliterator's limit, because it is marked as split
        // next.
        this.limit = limit;
        this.position = position + middle;
        this.split = true;
        return new DoubleArraySpliterator(buffer, position, position + middle, true);
    }

    @Override
    public final int characteristics() {
        return Spliterator.SIZED | Spliterator.SUBSIZED | Spliterator.NONNULL | Spliterator.ORDERED;
    }

    @Override
    public final long estimateSize() {
        return (split ? limit : buffer.count) - position;
    }

    @Override
    public final void forEachRemaining(DoubleConsumer action) {
        DoubleBuffer buffer = this.buffer;
        int limit = split ? this.limit : buffer.count;
        // Index and position advance together, so position ends at the limit and later calls yield
        // nothing.
        for(int index = position; index < limit; ++index) action.accept(buffer.array[position++]);
    }

    @Override
    public final boolean tryAdvance(DoubleConsumer action) {
        int position = this.position;
        if (position < (split ? limit : buffer.count)) {
            this.position = position + 1;
            action.accept(buffer.array[position]);
            return true;
        }
        return false;
    }
}
