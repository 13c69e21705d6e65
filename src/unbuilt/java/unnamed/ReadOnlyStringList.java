/*
 * Read-only view over a LazyStringArrayList: reads, size and iteration go to the backing list on
 * each call, while adding bytes throws UnsupportedOperationException. Because nothing is copied,
 * later changes to the backing list show through this view.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyStringList extends AbstractList implements ProtobufList, RandomAccess {
    public final LazyStringArrayList backing;

    public ReadOnlyStringList(LazyStringArrayList lazyStringArrayList) {
        this.backing = lazyStringArrayList;
    }

    @Override
    public final ProtobufList asImmutable() {
        return this;
    }

    @Override
    public final void add(ByteSequence bytes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object get(int i) {
        // Returns the backing list's string form of each element, whereas getRaw returns the
        // stored element as it is.
        return (String) this.backing.get(i);
    }

    @Override
    public final Iterator iterator() {
        DelegatingIterator iterator = new DelegatingIterator(3);
        iterator.delegate = this.backing.iterator();
        return iterator;
    }

    @Override
    public final ListIterator listIterator(int i) {
        DelegatingListIterator listIterator = new DelegatingListIterator(2);
        listIterator.delegate = this.backing.listIterator(i);
        return listIterator;
    }

    @Override
    public final int size() {
        return this.backing.size();
    }

    @Override
    public final List asUnmodifiable() {
        // Wraps the backing list's inner list rather than this view.
        return Collections.unmodifiableList(this.backing.list);
    }

    @Override
    public final Object getRaw(int i) {
        return this.backing.list.get(i);
    }
}
