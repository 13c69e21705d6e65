/*
 * A list iterator over longs in a sub-range of a backing list, with cursor and lastReturned
 * counted from the start of the range. kind 0 goes through LongSubView and reads
 * backing.getAt(offset + index). Any other kind treats source as a LongArraySlice and reads its
 * storage array directly, and kind 1 gets inlined fast paths in forEachRemaining, nextLong and
 * previousLong. set and remove act on lastReturned, which next and previous set and which add and
 * remove reset to -1.
 */
package unnamed;

import java.util.NoSuchElementException;
import java.util.function.LongConsumer;

public final class PrimitiveLongIterator2 implements LongListIterator, LongIterator {
    public final int kind;
    /**
     * Index of the element that next() returns, from 0 to the range size. For example, with offset
     * 3 and end 7 the size is 4, and cursor 2 reads backing position 5.
     */
    public int cursor;
    // -1 marks that there is no element to set or remove
    public int lastReturned;
    public final LongSubView source;

    public PrimitiveLongIterator2(LongSubView source, int cursor, int kind) {
        this.kind = kind;
        this.source = source;
        this.cursor = cursor;
        this.lastReturned = -1;
    }

    public final long getElement(int index) {
        switch(this.kind) {
            case 0:
                LongSubView view = this.source;
                return view.backing.getAt(view.offset + index);
            default:
                LongArraySlice slice = (LongArraySlice)this.source;
                long[] values = slice.storage.values;
                return values[slice.offset + index];
        }
    }

    /**
     * The size is end minus offset, re-read on each call, so it reflects the view's end at that
     * moment.
     */
    public final int getSize() {
        switch(this.kind) {
            case 0:
                LongSubView view = this.source;
                return view.end - view.offset;
            default:
                LongSubView slice = (LongArraySlice)this.source;
                return slice.end - slice.offset;
        }
    }

    public final void forEachRemainingAsLong(Object action) {
        this.forEachRemaining((LongConsumer)action);
    }

    @Override
    public void forEachRemaining(LongConsumer action) {
        switch(this.kind) {
            case 1:
                LongArraySlice slice = (LongArraySlice)this.source;
                // The range length is computed once before the loop, unlike consumeRemaining,
                // which calls getSize on every step.
                int end = slice.end - slice.offset;

                while(true) {
                    int position = this.cursor;
                    if (position >= end) {
                        return;
                    }

                    long[] values = slice.storage.values;
                    int offset = slice.offset;
                    // cursor and lastReturned are updated before the action runs, so the iterator
                    // is already positioned past the element during the callback.
                    this.cursor = position + 1;
                    this.lastReturned = position;
                    action.accept(values[offset + position]);
                }
            default:
                this.consumeRemaining(action);
        }
    }

    @Override
    public final void setLong(long value) {
        int index = this.lastReturned;
        // -1 means no element has been returned since the last add or remove, or none yet, so set
        // is refused with IllegalStateException.
        if (index != -1) {
            switch(this.kind) {
                case 0:
                    this.source.setAt(index, value);
                    break;
                default:
                    ((LongArraySlice)this.source).setAt(index, value);
            }
        } else {
            throw new IllegalStateException();
        }
    }

    public final void consumeRemaining(LongConsumer action) {
        while(this.cursor < this.getSize()) {
            int position = this.cursor;
            this.cursor = position + 1;
            this.lastReturned = position;
            action.accept(this.getElement(position));
        }

    }

    public final long nextElement() {
        if (this.hasNext()) {
            int position = this.cursor;
            this.cursor = position + 1;
            this.lastReturned = position;
            return this.getElement(position);
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public long previousLong() {
        switch(this.kind) {
            case 1:
                if (this.hasPrevious()) {
                    LongArraySlice slice = (LongArraySlice)this.source;
                    long[] values = slice.storage.values;
                    int offset = slice.offset;
                    // Stepping back sets lastReturned to the new cursor, so a following remove
                    // does not move the cursor.
                    int position = this.cursor - 1;
                    this.cursor = position;
                    this.lastReturned = position;
                    return values[offset + position];
                }
                break;
            default:
                if (this.hasPrevious()) {
                    int position = this.cursor - 1;
                    this.cursor = position;
                    this.lastReturned = position;
                    return this.getElement(position);
                }
        }

        throw new NoSuchElementException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.getSize();
    }

    @Override
    public final boolean hasPrevious() {
        boolean result;
        if (this.cursor > 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public long nextLong() {
        switch(this.kind) {
            case 1:
                if (this.hasNext()) {
                    LongArraySlice slice = (LongArraySlice)this.source;
                    long[] values = slice.storage.values;
                    int offset = slice.offset;
                    int position = this.cursor;
                    this.cursor = position + 1;
                    this.lastReturned = position;
                    return values[offset + position];
                }
                break;
            default:
                return this.nextElement();
        }

        throw new NoSuchElementException();
    }

    @Override
    public void addLong(long value) {
        // Inserts at the cursor and steps past the new value, so next() still returns what it
        // would have, while previous() returns the new value. For example, cursor 2 inserts at 2
        // and becomes 3.
        int position = this.cursor;
        this.cursor = position + 1;
        switch(this.kind) {
            case 0:
                this.source.insertAt(position, value);
                break;
            default:
                ((LongArraySlice)this.source).insertAt(position, value);
        }

        // Clears lastReturned, so set and remove need another next or previous first.
        this.lastReturned = -1;
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    /**
     * Both branches end in the LongConsumer overload, so the action must be a LongConsumer or the
     * cast throws.
     */
    @Override
    public void forEachRemaining(Object action) {
        switch(this.kind) {
            case 1:
                this.forEachRemaining((LongConsumer)action);
                return;
            default:
                this.forEachRemainingAsLong(action);
                return;
        }
    }

    @Override
    public void remove() {
        int index = this.lastReturned;
        if (index != -1) {
            switch(this.kind) {
                case 0:
                    this.source.removeAt(index);
                    break;
                default:
                    ((LongArraySlice)this.source).removeAt(index);
            }

            // After next(), the removed index is below the cursor, so the cursor drops by one to
            // avoid skipping an element: next returns index 2, cursor is 3, and remove leaves
            // cursor at 2. After previous() the two are equal and nothing shifts.
            index = this.lastReturned;
            int position = this.cursor;
            if (index < position) {
                this.cursor = position - 1;
            }

            this.lastReturned = -1;
        } else {
            throw new IllegalStateException();
        }
    }
}
