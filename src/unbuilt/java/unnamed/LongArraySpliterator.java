/*
 * Walks and splits a slice of a long array. offset marks where the slice starts, position is the
 * next element counted from offset, and end is the exclusive limit counted the same way.
 */
package unnamed;

import java.util.Objects;
import java.util.function.LongConsumer;

public final class LongArraySpliterator implements LongSpliterator2 {

    public final int characteristicBits;
    public final long[] values;
    public final int offset;
    public int position;
    public final int end;

    public LongArraySpliterator(int offset, int end, int additionalFlags, long[] values) {
        this.values = values;
        this.offset = offset;
        this.end = end;
        // The caller's flags are ORed with a fixed set of bits that characteristics reports.
        this.characteristicBits = additionalFlags | 0x4150;
    }

    @Override
    public final LongSpliterator2 trySplit() {
        int start = this.position;
        // With position 0 and end 10, half is 5: the returned spliterator covers elements 0 to 4
        // and this one resumes at 5. Fewer than 4 remaining elements are never split.
        int half = this.end - start >> 1;
        if (half <= 1) {
            return null;
        } else {
            int splitOffset = this.offset + start;
            this.position = start + half;
            return new LongArraySpliterator(splitOffset, half, this.characteristicBits, this.values);
        }
    }

    @Override
    public final int characteristics() {
        return this.characteristicBits;
    }

    @Override
    public final long estimateSize() {
        return (long)(this.end - this.position);
    }

    @Override
    public final void forEachRemaining(LongConsumer consumer) {
        Objects.requireNonNull(consumer);

        while(true) {
            int current = this.position;
            if (current >= this.end) {
                return;
            }

            int base = this.offset;
            long val = this.values[base + current];
            consumer.accept(val);
            // Position advances only after accept returns, so if the consumer throws, the same
            // element comes up again on the next call.
            ++this.position;
        }
    }

    @Override
    public final boolean tryAdvance(LongConsumer consumer) {
        int current = this.position;
        if (current >= this.end) {
            return false;
        } else {
            Objects.requireNonNull(consumer);
            this.position = current + 1;
            int index = this.offset + current;
            consumer.accept(this.values[index]);
            return true;
        }
    }
}
