/*
 * A List of int values whose boxed List methods cast each argument to Integer and delegate to
 * abstract int methods, so a null or non-Integer argument throws. Sorting copies the elements out
 * with toIntArray, sorts that copy and writes it back through writeArray. replaceAll instead walks
 * a list cursor and sets each element in place.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.IntUnaryOperator;
import java.util.function.UnaryOperator;

public interface IntList extends List, Comparable, ConcurrentSetBase {
    void addInt(int location, int key);

    default void addInteger(int index, Integer key) {
        // Unboxing the key throws NullPointerException when it is null.
        addInt(index, key);
    }

    default void add(int i, Object obj) {
        addInteger(i, ((Integer) obj));
    }

    int removeIntAt(int index);
    @Override
    default Integer remove(int index) {
        return removeIntAt(index);
    }

    int getInt(int index);

    default Object get(int index) {
        return Integer.valueOf(getInt(index));
    }

    int indexOfInt(int key);

    @Override
    default int indexOf(Object obj) {
        return indexOfInt(((Integer) obj));
    }

    int lastIndexOfInt(int key);

    @Override
    default int lastIndexOf(Object obj) {
        return lastIndexOfInt(((Integer) obj));
    }

    int setInt(int index, int key);

    default Integer setAndReturnPrevious(int index, Integer key) {
        return setInt(index, key);
    }

    @Override
    default Object set(int i, Object obj) {
        return setAndReturnPrevious(i, ((Integer) obj));
    }

    /**
     * A non-null comparator sends the whole copied array to a merge sort; a null comparator is
     * handed to sortWith, which radix sorts it.
     */
    default void sortInts(Comparator2 comparator) {
        if (comparator == null) {
            sortWith(comparator);
            return;
        }
        int[] a = toIntArray();
        CommonUtils.mergeSortWithComparator(a, 0, a.length, comparator, null);
        // Writing the sorted copy back from offset 0 over its full length replaces every element,
        // so the list's length must match what toIntArray returned.
        writeArray(a, 0, a.length);
    }

    default void sortWith(Comparator2 comparator) {
        int[] a = toIntArray();
        if (comparator == null) {
            CommonUtils.radixSort(a, a.length);
        } else {
            CommonUtils.quickSortWithComparator(a, 0, a.length, comparator);
        }
        writeArray(a, 0, a.length);
    }

    @Override
    default void sort(Comparator comparator) {
        // A plain Comparator is wrapped in ComparatorAdapter so that every sort path receives a
        // Comparator2; null stays null and selects the radix sort.
        sortInts(((comparator == null || (comparator instanceof Comparator2)) ? (Comparator2) comparator : new ComparatorAdapter(comparator)));
    }

    void sortSegment(int[] a, int from, int to, int c);

    void swapInts(int a, int b);

    void writeArray(int[] a, int offset, int length2);

    @Override
    default void replaceAll(UnaryOperator operator) {
        Objects.requireNonNull(operator);
        // An operator that already implements IntUnaryOperator is used directly, which avoids
        // boxing; any other operator is wrapped in b70.
        replaceAllInts((operator instanceof IntUnaryOperator) ? (IntUnaryOperator) operator : new b70(operator));
    }

    default void replaceAllInts(IntUnaryOperator operator) {
        // This walks the list with its own cursor and sets each element in place.
        IntListCursor it = listIterator(0);
        while (it.hasNext()) {
            it.setInt(operator.applyAsInt(it.nextInt()));
        }
    }

    IntList subList(int from, int to);

    IntListCursor listIterator(int index);
}
