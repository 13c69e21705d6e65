/*
 * Iterator over an IdentityHashStore that yields keys, values or entries depending on its mode,
 * with positions supplied by nextIndex from CollectionIterator. emit serves forEach-style
 * traversal by handing the element at a given slot to a Consumer.
 */
package unnamed;

import java.util.function.Consumer;

public final class ArrayIterator2 extends CollectionIterator implements EntryIterator {
    public final int field;
    public final Object source;

    /**
     * Mode 0 gives keys and mode 1 gives values, both read straight from the store's arrays.
     */
    public ArrayIterator2(IdentityHashStore arrayStore, int type) {
        super(arrayStore);
        this.field = type;
        this.source = arrayStore;
    }

    @Override
    public final void emit(int pos, Object slot) {
        switch (this.field) {
            case 0:
                ((Consumer) slot).accept(((IdentityHashStore) this.source).keys[pos]);
                return;
            case 1:
                ((Consumer) slot).accept(((IdentityHashStore) this.source).values[pos]);
                return;
            default:
                Consumer consumer = (Consumer) slot;
                IdentityEntry entry = (IdentityEntry) this.source;
                // One IdentityEntry is shared, so setting its index repoints it, and any entry
                // handed out earlier changes as well.
                entry.index = pos;
                consumer.accept(entry);
                return;
        }
    }

    @Override
    public final Object next() {
        switch (this.field) {
            case 0:
                return ((IdentityHashStore) this.source).keys[nextIndex()];
            case 1:
                return ((IdentityHashStore) this.source).values[nextIndex()];
            default:
                int index = nextIndex();
                IdentityEntry entry = (IdentityEntry) this.source;
                entry.index = index;
                return entry;
        }
    }

    /**
     * Entry mode wraps the store in a single IdentityEntry that is reused for every element.
     */
    public ArrayIterator2(IdentityHashStore store) {
        super(store);
        this.field = 2;
        this.source = new IdentityEntry(store);
    }
}
