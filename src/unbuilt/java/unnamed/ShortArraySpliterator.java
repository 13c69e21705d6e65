/*
 * Walks a range of a ShortArrayHolder's short array, passing each element to a QZ0 consumer, and
 * can split off the front half for parallel use. Until it is split, the end is the holder's
 * current size, read on every call; after a split, the end is fixed in fence.
 */
package unnamed;

public final class ShortArraySpliterator
implements Spliterator2 {
    public int fence;
    public int index;
    public boolean isSplit;
    public final ShortArrayHolder source;

    public ShortArraySpliterator(ShortArrayHolder shortArrayHolder, int n, int n2, boolean bl) {
        this.source = shortArrayHolder;
        this.index = n;
        this.fence = n2;
        this.isSplit = bl;
    }

    @Override
    public final int characteristics() {
        return 16720;
    }

    @Override
    public final long estimateSize() {
        boolean bl = this.isSplit;
        ShortArrayHolder shortArrayHolder = this.source;
        int n = bl ? this.fence : shortArrayHolder.size;
        return n - this.index;
    }

    @Override
    public final void forEachRemaining(Object object) {
        QZ0 consumer = (QZ0)object;
        boolean bl = this.isSplit;
        ShortArrayHolder shortArrayHolder = this.source;
        int n = bl ? this.fence : shortArrayHolder.size;
        while (true) {
            int n2;
            if ((n2 = this.index) >= n) {
                return;
            }
            consumer.a(shortArrayHolder.array[n2]);
            ++this.index;
        }
    }

    @Override
    public final boolean tryAdvance(Object object) {
        QZ0 consumer = (QZ0)object;
        int n = this.index;
        boolean bl = this.isSplit;
        ShortArrayHolder shortArrayHolder = this.source;
        int n2 = bl ? this.fence : shortArrayHolder.size;
        if (n >= n2) {
            return false;
        }
        short[] values = shortArrayHolder.array;
        // The index moves past the element before the consumer runs, so an element whose consumer
        // throws still counts as consumed.
        this.index = n + 1;
        consumer.a(values[n]);
        return true;
    }

    @Override
    public final Spliterator2 trySplit() {
        boolean bl = this.isSplit;
        ShortArrayHolder shortArrayHolder = this.source;
        int n = bl ? this.fence : shortArrayHolder.size;
        int n2 = this.index;
        // Example: index 0 and end 10 give half 5, so this spliterator keeps 5..10 and the
        // returned one takes 0..5. A range of 3 or fewer gives half 1 or 0 and is not split.
        int half = n - n2 >> 1;
        if (half <= 1) {
            return null;
        }
        this.fence = n;
        this.index = n2 + half;
        this.isSplit = true;
        return new ShortArraySpliterator(shortArrayHolder, n2, this.index, true);
    }
}
