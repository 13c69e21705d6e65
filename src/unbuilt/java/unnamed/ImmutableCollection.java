/*
 * Base class for read-only collections. Every mutating method throws
 * UnsupportedOperationException, and subclasses supply contains, the iterator, copyIntoArray and
 * isPartialView. toArray either copies a range straight out of a backing array that a subclass
 * exposes through internalArray and its start and end, or it sizes the target and lets
 * copyIntoArray fill it. Java serialization writes a SerializedList of the elements through
 * writeReplace, and readObject rejects a stream that holds this class directly.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
    @Override
    public abstract boolean contains(Object obj);

    public abstract int copyIntoArray(int i, Object[] objArr);

    public abstract UnmodifiableIterator createIterator();

    public abstract boolean isPartialView();

    /**
     * A null result means there is no backing array to copy from. A subclass that returns non-null
     * must also override internalArrayStart and internalArrayEnd, because the defaults throw.
     */
    public Object[] internalArray() {
        return null;
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    /**
     * Instances are expected to arrive only through the SerializedList written by writeReplace, so
     * direct deserialization is refused.
     */
    private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Use SerializedForm");
    }

    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public ImmutableList toImmutableList() {
        // An empty collection returns the shared EMPTY list instead of allocating.
        if (isEmpty()) {
            // reading the static field makes sure ImmutableList is initialized
            ListState state = ImmutableList.STATE;
            return ImmutableObjectList.EMPTY;
        }
        Object[] array = toArray(EMPTY_ARRAY);
        int length = array.length;
        ListState state2 = ImmutableList.STATE;
        return ImmutableList.createFromArray(length, array);
    }

    @Override
    public Iterator iterator() {
        return createIterator();
    }

    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Spliterator spliterator() {
        // The spliterator is built by Spliterators.spliterator over this collection's own iterator
        // and size, with the given characteristics.
        return Spliterators.spliterator(this, 1296);
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    /**
     * Serializes a snapshot array of the elements instead of this object's fields.
     */
    public Object writeReplace() {
        return new SerializedList(toArray(EMPTY_ARRAY));
    }

    private static final long serialVersionUID = 912559;
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    public final Object[] toArray(Object[] objArr) {
        // Throws NullPointerException for a null target array before any sizing.
        objArr.getClass();
        int size = size();
        // For size 3 and a target of length 0, a backing array, if present, is copied as a range
        // into an array of the target's runtime type. Otherwise a new array of that runtime type
        // with length 3 is made and filled by copyIntoArray.
        if (objArr.length < size) {
            Object[] internalArray = internalArray();
            if (internalArray != null) {
                return Arrays.copyOfRange(internalArray, internalArrayStart(), internalArrayEnd(), objArr.getClass());
            }
            if (objArr.length != 0) {
                // Shrinks to an empty array of the same component type, so the next copyOf gives a
                // correctly typed array of length size without the caller's old contents.
                objArr = Arrays.copyOf(objArr, 0);
            }
            objArr = Arrays.copyOf(objArr, size);
        } else if (objArr.length > size) {
            // When the target is longer, for example length 5 for 3 elements, slot 3 is set to
            // null to mark where the elements end.
            objArr[size] = null;
        }
        copyIntoArray(0, objArr);
        return objArr;
    }
}
