/*
 * Presents an ArrayList in reverse order as a mutable Kotlin list. Every read and write maps the
 * index and forwards to the backing list, so changes made through either one show up in both.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import kotlin.collections.AbstractMutableList;
import kotlin.collections.ReversedList$listIterator$1;

public final class ReversedList extends AbstractMutableList {
    public final ArrayList list;

    public ReversedList(ArrayList list) {
        this.list = list;
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        // Insertions map the index through reversePositionIndex, while get, set and removeAt all
        // use reverseElementIndex.
        this.list.add(CollectionIndexes.reversePositionIndex(this, i), obj);
    }

    @Override // java.util.List
    public final void clear() {
        // Size and clearing need no index mapping, so they pass straight through to the backing
        // list.
        this.list.clear();
    }

    @Override // kotlin.collections.AbstractMutableList
    public final int getSize() {
        return this.list.size();
    }

    @Override // kotlin.collections.AbstractMutableList
    public final Object removeAt(int i) {
        return this.list.remove(CollectionIndexes.reverseElementIndex(this, i));
    }

    @Override // kotlin.collections.AbstractList, java.util.List
    public final Object get(int i) {
        return this.list.get(CollectionIndexes.reverseElementIndex(this, i));
    }

    @Override // kotlin.collections.AbstractMutableList, kotlin.collections.AbstractMutableCollection, java.lang.Iterable
    public final Iterator iterator() {
        // Both no-argument iterators start at index 0 of the reversed view.
        return new ReversedList$listIterator$1(this, 0);
    }

    @Override // kotlin.collections.AbstractMutableList, java.util.List
    public final ListIterator listIterator() {
        return new ReversedList$listIterator$1(this, 0);
    }

    @Override // kotlin.collections.AbstractMutableList, kotlin.collections.AbstractList, java.util.List
    public final Object set(int i, Object obj) {
        return this.list.set(CollectionIndexes.reverseElementIndex(this, i), obj);
    }

    @Override // kotlin.collections.AbstractMutableList, java.util.List
    public final ListIterator listIterator(int i) {
        // Starts the iterator at index i of the reversed view.
        return new ReversedList$listIterator$1(this, i);
    }
}
