/*
 * Walks the first size elements of a DoubleBuffer's backing array and can delete the last returned
 * element in place.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class DoubleArrayIterator implements DoubleIterator {
    public final DoubleBuffer source;

    public int cursor;

    public DoubleArrayIterator(DoubleBuffer source) {
        this.source = source;
        this.cursor = 0;
    }

    @Override
    public boolean hasNext() {
        return cursor < source.size;
    }

    @Override
    public double nextDouble() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return source.elements[cursor++];
    }

    /**
     * Removes the element last returned by {@link #nextDouble()} by shifting the rest down.
     */
    @Override
    public void remove() {
        // This expects a prior nextDouble. With size 5 and cursor 3, size becomes 4 and cursor 2,
        // and elements 3 and 4 move to slots 2 and 3.
        source.size--;
        cursor--;
        System.arraycopy(source.elements, cursor + 1,
                source.elements, cursor, source.size - cursor);
    }
}
