/*
 * A spliterator over the int elements array of either an IntArrayList (kind 0) or an IntArraySet
 * (any other kind), with the two cases handled alike. Until a split or a constructor argument
 * fixes the fence, the end of the range is read from the source's current size on each call.
 * Splitting hands the lower half to a new spliterator and keeps the upper half. tryAdvance and
 * forEachRemaining read straight from the backing array.
 */
package unnamed;

import java.util.Spliterator;
import java.util.function.IntConsumer;

public final class IntArraySpliterator2
implements IntSpliterator {
    /**
     * A value of 0 selects the IntArrayList casts; any other value selects IntArraySet.
     */
    public final int kind;
    public final IntListBase source;
    public int index;
    /**
     * The exclusive end of the range, used only while hasFence is true.
     */
    public int fence;
    public boolean hasFence;

    public IntArraySpliterator2(IntListBase list, int origin, int end, boolean fenceSet, int kind) {
        this.kind = kind;
        this.source = list;
        this.index = origin;
        this.fence = end;
        this.hasFence = fenceSet;
    }

    // Hands the lower half of the remaining range to a new spliterator, or returns null when too small.
    public final IntSpliterator splitHalf() {
        switch (this.kind) {
            case 0: {
                boolean fenceSet = this.hasFence;
                IntArrayList list = (IntArrayList) this.source;
                int end = fenceSet ? this.fence : list.size;
                int start = this.index;
                // Subtraction binds before the shift, so half is (end - start) / 2 rounded down.
                // With index 0 and size 10, half is 5: this spliterator keeps 5 to 10 and the
                // returned one covers 0 to 5.
                int half = end - start >> 1;
                // With three or fewer elements left, half is at most 1 and no split happens.
                if (half <= 1) {
                    return null;
                }
                // Pins the end so that later size changes in the source no longer move this half's
                // boundary.
                this.fence = end;
                int mid = this.index = start + half;
                this.hasFence = true;
                return new IntArraySpliterator2(list, start, mid, true, 0);
            }
            default: {
                boolean fenceSet = this.hasFence;
                IntArraySet set = (IntArraySet) this.source;
                int end = fenceSet ? this.fence : set.size;
                int start = this.index;
                int half = end - start >> 1;
                if (half <= 1) {
                    return null;
                }
                this.fence = end;
                int mid = this.index = start + half;
                this.hasFence = true;
                return new IntArraySpliterator2(set, start, mid, true, 1);
            }
        }
    }

    @Override
    public final int characteristics() {
        switch (this.kind) {
            case 0:
                return 16720;
            default:
                return 16721;
        }
    }

    @Override
    public final long estimateSize() {
        // An exact count of what remains, using the same late-bound end as traversal.
        switch (this.kind) {
            case 0:
                return (this.hasFence ? this.fence : ((IntArrayList) this.source).size) - this.index;
            default:
                return (this.hasFence ? this.fence : ((IntArraySet) this.source).size) - this.index;
        }
    }

    @Override
    public final void forEachRemaining(Object consumer) {
        switch (this.kind) {
            case 0:
                forEachRemaining((IntConsumer) consumer);
                return;
            default:
                forEachRemaining((IntConsumer) consumer);
                return;
        }
    }

    @Override
    public final boolean tryAdvance(Object consumer) {
        switch (this.kind) {
            case 0:
                return tryAdvance((IntConsumer) consumer);
            default:
                return tryAdvance((IntConsumer) consumer);
        }
    }

    @Override
    public final Spliterator.OfInt trySplit() {
        switch (this.kind) {
            case 0:
                return splitHalf();
            default:
                return splitHalf();
        }
    }

    @Override
    public final boolean tryAdvance(IntConsumer intConsumer) {
        switch (this.kind) {
            case 0: {
                int current = this.index;
                boolean fenceSet = this.hasFence;
                IntArrayList list = (IntArrayList) this.source;
                if (current >= (fenceSet ? this.fence : list.size)) {
                    return false;
                }
                int[] nArray = list.elements;
                // The index moves past the element before the consumer runs, so an exception from
                // the consumer does not repeat that element.
                this.index = current + 1;
                intConsumer.accept(nArray[current]);
                return true;
            }
            default: {
                int current = this.index;
                boolean fenceSet = this.hasFence;
                IntArraySet set = (IntArraySet) this.source;
                if (current >= (fenceSet ? this.fence : set.size)) {
                    return false;
                }
                int[] nArray = set.elements;
                this.index = current + 1;
                intConsumer.accept(nArray[current]);
                return true;
            }
        }
    }

    @Override
    public final void forEachRemaining(IntConsumer intConsumer) {
        switch (this.kind) {
            case 0: {
                boolean fenceSet = this.hasFence;
                IntArrayList list = (IntArrayList) this.source;
                // The end is read once, so the loop ignores size changes made by the consumer, and
                // hasFence stays as it was.
                int end = fenceSet ? this.fence : list.size;
                while (this.index < end) {
                    intConsumer.accept(list.elements[this.index]);
                    // The index advances only after each accept, so if the consumer throws, the
                    // same element comes next when traversal resumes.
                    this.index++;
                }
                return;
            }
            default: {
                boolean fenceSet = this.hasFence;
                IntArraySet set = (IntArraySet) this.source;
                int end = fenceSet ? this.fence : set.size;
                while (this.index < end) {
                    intConsumer.accept(set.elements[this.index]);
                    this.index++;
                }
                return;
            }
        }
    }
}
