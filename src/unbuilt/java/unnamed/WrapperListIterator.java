/*
 * Implements a bidirectional list iterator over four kinds of slice collections, chosen by the
 * kind code, with each index taken relative to the slice's offset. Reads go through elementAt,
 * which asks the parent list for kinds 0 and 1 and indexes the backing array directly for kinds 2
 * and 3. The next, previous and forEachRemaining methods inline that array access for kinds 2 and
 * 3. cursor is the slice index of the next element, and lastReturnedIndex records the last element
 * returned so remove and set know which slot to change; add and remove reset it to -1.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.NoSuchElementException;
import java.util.function.Consumer;

public final class WrapperListIterator implements PositionalIterator, IndexedConsumer {
    public final int kind; // 0=SubList,1=ListSlice,2=ArraySlice,3=ArraySliceView
    public final AbstractCollection collection;
    /**
     * Adding the slice's offset to cursor gives the real position. A lastReturnedIndex of -1 means
     * remove and set throw IllegalStateException.
     */
    public int cursor, lastReturnedIndex = -1;

    /**
     * start is not checked; a start at or past the slice length makes hasNext false at once.
     */
    public WrapperListIterator(AbstractCollection collection, int start, int kind) {
        this.kind = kind;
        this.collection = collection;
        this.cursor = start;
    }

    @Override
    public boolean hasNext() {
        // remainingCount returns the whole slice length (end minus offset), not what is left. With
        // offset 2 and end 7 it is 5, so hasNext is true for cursor 0 through 4.
        return cursor < remainingCount();
    }

    @Override
    public boolean hasPrevious() { return cursor > 0; }

    public final int remainingCount() {
        switch (kind) {
            case 0:  SubList s = (SubList) collection; return s.end - s.offset;
            case 1:  ListSlice ls = (ListSlice) collection; return ls.end - ls.offset;
            case 2:  ArraySlice as = (ArraySlice) collection; return as.end - as.offset;
            default: ArraySliceView av = (ArraySliceView) collection; return av.end - av.offset;
        }
    }

    /**
     * With offset 2, index 3 reads position 5 of the parent list or backing array; the only range
     * check is whatever the list or array itself performs.
     */
    public final Object elementAt(int index) {
        switch (kind) {
            case 0:  SubList s = (SubList) collection;
                return s.parent.get(s.offset + index);
            case 1:  ListSlice ls = (ListSlice) collection;
                return ls.parent.get(ls.offset + index);
            case 2:  ArraySlice as = (ArraySlice) collection;
                return as.backing.elements[as.offset + index];
            default: ArraySliceView av = (ArraySliceView) collection;
                return av.backing.elements[av.offset + index];
        }
    }

    @Override
    public Object next() {
        // Fast path for ArraySlice/ArraySliceView (case 2/3)
        switch (kind) {
            case 2: {
                ArraySlice as = (ArraySlice) collection;
                if (!hasNext()) throw new NoSuchElementException();
                Object[] el = as.backing.elements;
                int s = as.offset;
                // Post-increment returns the element at the old cursor and records that index for
                // remove and set.
                int idx = cursor++;
                lastReturnedIndex = idx;
                return el[s + idx];
            }
            case 3: {
                ArraySliceView av = (ArraySliceView) collection;
                if (!hasNext()) throw new NoSuchElementException();
                Object[] el = av.backing.elements;
                int s = av.offset;
                int idx = cursor++;
                lastReturnedIndex = idx;
                return el[s + idx];
            }
            default: return nextElement();
        }
    }

    public final Object nextElement() {
        if (!hasNext()) throw new NoSuchElementException();
        int idx = cursor++;
        lastReturnedIndex = idx;
        return elementAt(idx);
    }

    @Override
    public Object previous() {
        // Fast path for ArraySlice/ArraySliceView (case 2/3)
        switch (kind) {
            case 2: {
                ArraySlice as = (ArraySlice) collection;
                if (!hasPrevious()) throw new NoSuchElementException();
                Object[] el = as.backing.elements;
                // Pre-decrement returns the element just before the cursor, so calling next and
                // then previous yields the same element twice.
                int idx = --cursor;
                lastReturnedIndex = idx;
                return el[as.offset + idx];
            }
            case 3: {
                ArraySliceView av = (ArraySliceView) collection;
                if (!hasPrevious()) throw new NoSuchElementException();
                Object[] el = av.backing.elements;
                int idx = --cursor;
                lastReturnedIndex = idx;
                return el[av.offset + idx];
            }
            default: return previousElement();
        }
    }

    public final Object previousElement() {
        if (!hasPrevious()) throw new NoSuchElementException();
        int idx = --cursor;
        lastReturnedIndex = idx;
        return elementAt(idx);
    }

    @Override public int nextIndex() { return cursor; }
    @Override public int previousIndex() { return cursor - 1; }

    @Override
    public void add(Object o) {
        // The element is inserted at the cursor and the cursor moves past it, so the next call to
        // next returns what followed the insertion point. Clearing lastReturnedIndex blocks remove
        // and set until next or previous runs again.
        int idx = cursor++;
        switch (kind) {
            case 0: ((SubList) collection).add(idx, o); break;
            case 1: ((ListSlice) collection).add(idx, o); break;
            case 2: ((ArraySlice) collection).add(idx, o); break;
            default: ((ArraySliceView) collection).add(idx, o); break;
        }
        lastReturnedIndex = -1;
    }

    @Override
    public void remove() {
        int idx = lastReturnedIndex;
        if (idx == -1) throw new IllegalStateException();
        switch (kind) {
            case 0: ((SubList) collection).remove(idx); break;
            case 1: ((ListSlice) collection).remove(idx); break;
            case 2: ((ArraySlice) collection).remove(idx); break;
            default: ((ArraySliceView) collection).remove(idx); break;
        }
        // After next, lastReturnedIndex is cursor - 1, so the cursor steps back to keep the same
        // following element. For example, if next returned index 3, cursor was 4 and becomes 3.
        // After previous the two are equal and the cursor stays.
        if (lastReturnedIndex < cursor) cursor--;
        lastReturnedIndex = -1;
    }

    @Override
    public void set(Object o) {
        // set leaves lastReturnedIndex unchanged, so repeated calls replace the same slot.
        int idx = lastReturnedIndex;
        if (idx == -1) throw new IllegalStateException();
        switch (kind) {
            case 0: ((SubList) collection).set(idx, o); break;
            case 1: ((ListSlice) collection).set(idx, o); break;
            case 2: ((ArraySlice) collection).set(idx, o); break;
            default: ((ArraySliceView) collection).set(idx, o); break;
        }
    }

    @Override
    public void forEachRemaining(Consumer action) {
        // Fast path for ArraySlice/ArraySliceView (case 2/3)
        switch (kind) {
            case 2: {
                ArraySlice as = (ArraySlice) collection;
                // end is fixed before the loop, so elements that action adds are not visited here,
                // whereas forEachRemainingGeneric rechecks the length on every pass.
                int end = as.end - as.offset;
                while (cursor < end) {
                    Object[] el = as.backing.elements;
                    int s = as.offset;
                    int idx = cursor++;
                    // lastReturnedIndex ends on the last visited element, so remove and set still
                    // work after the loop.
                    lastReturnedIndex = idx;
                    action.accept(el[s + idx]);
                }
                return;
            }
            case 3: {
                ArraySliceView av = (ArraySliceView) collection;
                int end = av.end - av.offset;
                while (cursor < end) {
                    Object[] el = av.backing.elements;
                    int s = av.offset;
                    int idx = cursor++;
                    lastReturnedIndex = idx;
                    action.accept(el[s + idx]);
                }
                return;
            }
            default: forEachRemainingGeneric(action); return;
        }
    }

    public final void forEachRemainingGeneric(Consumer action) {
        // The slice length is read again on every pass, so changes made by action during the loop
        // move the stopping point.
        while (cursor < remainingCount()) {
            int idx = cursor++;
            lastReturnedIndex = idx;
            action.accept(elementAt(idx));
        }
    }
}
