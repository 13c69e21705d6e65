/*
 * Immutable list over the first length slots of an array, which the constructor keeps as given
 * without copying; EMPTY is a shared zero-length instance. Reads check the index against length,
 * and the internalArray methods expose the backing array and its bounds directly.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectList extends ImmutableList {
    public final transient Object[] elements;
    public final transient int length;
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(new Object[0], 0);

    public ImmutableObjectList(Object[] objArr, int i) {
        this.elements = objArr;
        this.length = i;
    }

    /**
     * Copies all length elements into objArr starting at i and returns the next free index; for
     * example, i = 3 with 4 elements returns 7.
     */
    public final int copyIntoArray(int i, Object[] objArr) {
        Object[] objArr2 = this.elements;
        int i2 = this.length;
        System.arraycopy(objArr2, 0, objArr, i, i2);
        return i + i2;
    }

    public final Object get(int i) {
        CursorUtil.checkElementIndex(i, this.length);
        Object obj = this.elements[i];
        // A null element makes get throw NullPointerException rather than return null.
        Objects.requireNonNull(obj);
        return obj;
    }

    public final Object[] internalArray() {
        return this.elements;
    }

    public final int internalArrayEnd() {
        return this.length;
    }

    public final int internalArrayStart() {
        return 0;
    }

    public final boolean isPartialView() {
        return false;
    }

    public final int size() {
        return this.length;
    }

    public Object writeReplace() {
        return super.writeReplace();
    }
}
