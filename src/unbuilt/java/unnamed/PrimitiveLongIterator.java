/*
 * Walks a LongHashMap as primitive longs, yielding keys when kind is 0 and values for any other
 * kind. The superclass supplies the slot indices through nextIndex. acceptAt reads the same slot
 * array for a given index and passes the long to a LongConsumer without boxing.
 */
package unnamed;

import java.util.function.LongConsumer;

public final class PrimitiveLongIterator extends IntIterator2 implements LongSource {
    public final int kind;
    public final LongHashMap map;

    public PrimitiveLongIterator(LongHashMap map, int kind) {
        super(map);
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final void acceptAt(int index, Object action) {
        switch (this.kind) {
            case 0:
                ((LongConsumer) action).accept(this.map.keys[index]);
                return;
            default:
                ((LongConsumer) action).accept(this.map.values[index]);
                return;
        }
    }

    @Override
    public final long nextLong() {
        switch (this.kind) {
            case 0:
                return this.map.keys[nextIndex()];
            default:
                return this.map.values[nextIndex()];
        }
    }
}
