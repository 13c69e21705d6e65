/*
 * Walks an index range of one of four sources chosen by kind: 0 is an IndexedListBase, 1 an
 * IndexedSequence, 2 an ArraySegment and 3 an ArrayWindow, and the last two are read straight from
 * their owner's elements array. The current index is the RangeSpliterator position. The exclusive
 * end is either fixed at construction or, while unknown, read from the source on each call and
 * pinned at the first successful split. slice builds a new instance on the same source and kind
 * for a sub-range. Kinds 2 and 3 traverse the array here, while other kinds defer to the
 * superclass.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.function.Consumer;

public final class IndexedSpliterator extends RangeSpliterator {
    public AbstractCollection source;
    /**
     * Exclusive end index; it only holds a real value when fenceKnown is true.
     */
    public int fence = -1;
    public boolean fenceKnown = false;
    /**
     * Any value other than 0, 1 or 2 takes the ArrayWindow branch in elementAt, sourceSize and
     * slice.
     */
    public int kind;

    public IndexedSpliterator(int i, int i2, int kind, AbstractCollection collection, boolean flag) {
        this(i, i2);
        this.kind = kind;
        this.source = collection;
    }

    public IndexedSpliterator(AbstractCollection collection, int i, int i2, int kind) {
        this(i, i2);
        this.kind = kind;
        this.source = collection;
    }

    /**
     * Starts at 0 with no fixed end, so the range follows the collection's size until it is split.
     */
    public IndexedSpliterator(AbstractCollection collection, int kind) {
        this(0);
        this.kind = kind;
        this.source = collection;
    }

    public IndexedSpliterator(int i, int i2) {
        super(i);
        this.fence = i2;
        this.fenceKnown = true;
    }

    public IndexedSpliterator(int i) {
        super(i);
    }

    /**
     * Positions are absolute indices into the owner's array, starting at from and ending at to
     * while no fence is set; for example, from 3 and to 7 visits indices 3 to 6.
     */
    public IndexedSpliterator(ArraySegment segment) {
        this(segment.from);
        this.kind = 2;
        this.source = segment;
    }

    public IndexedSpliterator(ArrayWindow window) {
        this(window.from);
        this.kind = 3;
        this.source = window;
    }

    @Override
    public final Object elementAt(int i) {
        switch (this.kind) {
            case 0:
                return ((IndexedListBase) this.source).get(i);
            case 1:
                return ((IndexedSequence) this.source).get(i);
            case 2:
                return ((ArraySegment) this.source).owner.elements[i];
            default:
                return ((ArrayWindow) this.source).owner.elements[i];
        }
    }

    public final int sourceSize() {
        switch (this.kind) {
            case 0:
                return ((IndexedListBase) this.source).size();
            case 1:
                return ((IndexedSequence) this.source).size();
            case 2:
                // Returns the segment's end index rather than its length, matching the absolute
                // positions used in elementAt.
                return ((ArraySegment) this.source).to;
            default:
                return ((ArrayWindow) this.source).to;
        }
    }

    @Override
    public final int getFence() {
        if (this.fenceKnown) {
            return this.fence;
        }
        return sourceSize();
    }

    @Override
    public final ElementSpliterator slice(int i, int i2) {
        switch (this.kind) {
            case 0:
                return new IndexedSpliterator((IndexedListBase) this.source, i, i2, 0);
            case 1:
                return new IndexedSpliterator((IndexedSequence) this.source, i, i2, 1);
            case 2:
                return new IndexedSpliterator(i, i2, 2, (ArraySegment) this.source, false);
            default:
                return new IndexedSpliterator(i, i2, 3, (ArrayWindow) this.source, false);
        }
    }

    @Override
    public final ElementSpliterator trySplit() {
        ElementSpliterator split = super.trySplit();
        // After a split hands out part of the range, the end is frozen at the current source size,
        // so later size changes can't move this half's end.
        if (!this.fenceKnown && split != null) {
            this.fence = sourceSize();
            this.fenceKnown = true;
        }
        return split;
    }

    @Override
    public final void forEachRemaining(Consumer consumer) {
        switch (this.kind) {
            case 2:
                // The end is read once, but the array is re-read from the owner at every step.
                int fence = getFence();
                while (true) {
                    int i = this.position;
                    if (i >= fence) {
                        return;
                    }
                    Object[] elements = ((ArraySegment) this.source).owner.elements;
                    // Position moves past the element before the consumer runs, so an exception
                    // from the consumer leaves that element counted as consumed.
                    this.position = i + 1;
                    consumer.accept(elements[i]);
                }
            case 3:
                int fence2 = getFence();
                while (true) {
                    int i2 = this.position;
                    if (i2 >= fence2) {
                        return;
                    }
                    Object[] elements2 = ((ArrayWindow) this.source).owner.elements;
                    this.position = i2 + 1;
                    consumer.accept(elements2[i2]);
                }
            default:
                super.forEachRemaining(consumer);
                return;
        }
    }

    @Override
    public final boolean tryAdvance(Consumer consumer) {
        switch (this.kind) {
            case 2:
                if (this.position >= getFence()) {
                    return false;
                }
                consumer.accept(((ArraySegment) this.source).owner.elements[this.position++]);
                return true;
            case 3:
                if (this.position >= getFence()) {
                    return false;
                }
                consumer.accept(((ArrayWindow) this.source).owner.elements[this.position++]);
                return true;
            default:
                return super.tryAdvance(consumer);
        }
    }
}
