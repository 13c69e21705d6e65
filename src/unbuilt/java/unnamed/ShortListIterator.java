/*
 * A two-way cursor over the short values of a ShortArrayHolder, working like a ListIterator.
 * cursor is the index the next nextShort() call reads. lastReturned remembers the element most
 * recently returned, so remove() and setShort() know which one to act on; -1 means none. Size and
 * array are read from the holder on every call, so edits made through this cursor show up at once.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class ShortListIterator implements ShortCursor {
    /**
     * Index of the last element returned by a next or previous call; -1 before any move and after
     * remove or add.
     */
    public int lastReturned;

    public final ShortArrayHolder list;
    public int cursor;

    public ShortListIterator(ShortArrayHolder list, int index) {
        this.list = list;
        this.cursor = index;
        this.lastReturned = -1;
    }

    @Override // unnamed.ShortCursor
    public void forEachRemaining(Object action) {
        forEachShort((ShortConsumer) action);
    }

    @Override // unnamed.ShortCursor
    public void forEachShort(ShortConsumer action) {
        while (true) {
            int index = this.cursor;
            ShortArrayHolder holder = this.list;
            // holder.size is read again on every pass, so the loop stops at the current size even
            // if the action changes the list.
            if (index >= holder.size) {
                return;
            }
            short[] values = holder.array;
            this.cursor = index + 1;
            this.lastReturned = index;
            action.accept(values[index]);
        }
    }

    @Override // unnamed.ShortCursor
    public boolean hasNext() {
        return this.cursor < this.list.size;
    }

    @Override // unnamed.ShortCursor
    public short nextShort() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        short[] values = this.list.array;
        int index = this.cursor;
        this.cursor = index + 1;
        this.lastReturned = index;
        return values[index];
    }

    @Override // unnamed.ShortCursor
    public boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override // unnamed.ShortCursor
    public short previousShort() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        short[] values = this.list.array;
        // Example: with cursor 3, previousShort() returns element 2 and leaves both cursor and
        // lastReturned at 2.
        int index = this.cursor - 1;
        this.cursor = index;
        this.lastReturned = index;
        return values[index];
    }

    @Override // unnamed.ShortCursor
    public int nextIndex() {
        return this.cursor;
    }

    @Override // unnamed.ShortCursor
    public int previousIndex() {
        return this.cursor - 1;
    }

    @Override // unnamed.ShortCursor
    public void remove() {
        int index = this.lastReturned;
        if (index != -1) {
            this.list.removeAt(index);
            // After nextShort(), lastReturned is cursor - 1, so removing it moves the cursor back
            // by one (returning index 2 leaves cursor at 3, then at 2). After previousShort() the
            // two are equal and the cursor stays put.
            if (this.lastReturned < this.cursor) {
                this.cursor--;
            }
            this.lastReturned = -1;
            return;
        }
        throw new IllegalStateException();
    }

    @Override // unnamed.ShortCursor
    public void addShort(short e) {
        // Inserts before the element nextShort() would return and steps past it, so a following
        // previousShort() gives the inserted value. lastReturned is cleared, so remove() or
        // setShort() called right after this throws.
        int index = this.cursor;
        this.cursor++;
        this.list.insertAt(index, e);
        this.lastReturned = -1;
    }

    @Override // unnamed.ShortCursor
    public void setShort(short e) {
        // Replaces the last returned element in place and leaves the cursor unchanged.
        if (this.lastReturned != -1) {
            this.list.setAt(this.lastReturned, e);
            return;
        }
        throw new IllegalStateException();
    }
}
