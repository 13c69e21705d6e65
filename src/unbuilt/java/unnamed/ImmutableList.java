/*
 * Provides a read-only random-access list whose reads all go through size() and get(i), with the
 * index-based mutators here throwing UnsupportedOperationException. The static factories build
 * ArrayImmutableList instances from arrays, and every empty result shares
 * ArrayImmutableList.EMPTY. reverse and subList return views wrapping this list. Serialization
 * writes a SerializedList snapshot in place of this object and refuses to read this class
 * directly.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollectionBase implements List, RandomAccess {
    private static final long serialVersionUID = -889275714L;
    /**
     * Returned by listIterator whenever the list is empty, so no iterator is allocated in that
     * case.
     */
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(ArrayImmutableList.EMPTY, 0);

    /**
     * Clones the argument so that later writes to the caller's array do not change the list. An
     * empty input returns the shared empty instance.
     */
    public static ArrayImmutableList copyOfArray(Object[] objArr) {
        if (objArr.length == 0) {
            return ArrayImmutableList.EMPTY;
        }
        Object[] copy = (Object[]) objArr.clone();
        BrushSource.requireNoNulls(copy.length, copy);
        return createFromArray(copy.length, copy);
    }

    public static ArrayImmutableList of(Object obj) {
        Object[] objArr = {obj};
        BrushSource.requireNoNulls(1, objArr);
        return createFromArray(1, objArr);
    }

    @Override
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public int copyIntoArray(int offset, Object[] objArr) {
        int size = size();
        for (int index = 0; index < size; index++) {
            objArr[offset + index] = get(index);
        }
        return offset + size;
    }

    /**
     * Uses the List contract: sizes must match and elements must be pairwise equal in order.
     * Random-access lists are compared by index, and other lists by walking both iterators.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        if (list instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                if (!ObjectsUtil.equal(get(i), list.get(i))) {
                    return false;
                }
            }
            return true;
        }
        Iterator it = iterator();
        Iterator other = list.iterator();
        // The loop returns false when the other iterator runs out first or a pair differs. It
        // returns true only when both run out together.
        do {
            if (!it.hasNext()) {
                if (other.hasNext()) {
                    return false;
                }
                return true;
            }
        } while (other.hasNext() && ObjectsUtil.equal(it.next(), other.next()));
        return false;
    }

    @Override
    public final int hashCode() {
        int size = size();
        int hash = 1;
        for (int i = 0; i < size; i++) {
            // Uses the List.hashCode formula and calls hashCode on each element directly. For
            // example, elements hashing to 1 and 2 give 1+31=32, then 2+32*31=994.
            hash = ~~(get(i).hashCode() + hash * 31);
        }
        return hash;
    }

    @Override
    public int indexOf(Object obj) {
        // A null query returns -1 without scanning. Otherwise the first index whose element equals
        // obj is returned.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the end, so with duplicates the highest matching index is returned.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public final ImmutableListIterator listIterator(int i) {
        // CursorUtil.checkIndex runs before the empty shortcut, so an empty list still checks the
        // requested position.
        CursorUtil.checkIndex(i, size());
        if (isEmpty()) {
            return EMPTY_ITERATOR;
        }
        return new ImmutableListIterator(this, i);
    }

    public ImmutableList reverse() {
        // A list of zero or one element reads the same reversed, so it returns itself instead of a
        // view.
        if (size() <= 1) {
            return this;
        }
        return new ReversedImmutableList(this);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        // Returns this when the range length equals size, and the shared empty list for length 0.
        // Otherwise it returns a view; for example, subList(2, 5) covers 3 elements starting at
        // index 2.
        CursorUtil.checkRange(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return ArrayImmutableList.EMPTY;
        }
        return new SubImmutableList(this, fromIndex, length);
    }

    @Override
    public final ImmutableList toImmutableList() {
        return this;
    }

    @Override
    public Object writeReplace() {
        // The stream carries a SerializedList built from an element array instead of this object's
        // fields, and readObject below rejects direct deserialization.
        return new SerializedList(toArray(ImmutableCollectionBase.EMPTY_ARRAY));
    }

    /**
     * An immutable collection's own list view is reused, but it is copied into a new array-backed
     * list when isPartialView reports true. Any other collection is snapshotted through toArray.
     */
    public static ImmutableList copyOfCollection(Collection collection) {
        if (collection instanceof ImmutableCollectionBase) {
            ImmutableList immutableList = ((ImmutableCollectionBase) collection).toImmutableList();
            if (immutableList.isPartialView()) {
                Object[] objArr = immutableList.toArray(ImmutableCollectionBase.EMPTY_ARRAY);
                immutableList = createFromArray(objArr.length, objArr);
            }
            return immutableList;
        }
        Object[] array = collection.toArray();
        BrushSource.requireNoNulls(array.length, array);
        return createFromArray(array.length, array);
    }

    /**
     * A length of 0 maps to the shared EMPTY instance whatever the array holds.
     */
    public static ArrayImmutableList createFromArray(int length, Object[] objArr) {
        if (length == 0) {
            return ArrayImmutableList.EMPTY;
        }
        return new ArrayImmutableList(objArr, length);
    }

    private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Use SerializedForm");
    }

    @Override
    public final ReadOnlyIterator createIterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }
}
