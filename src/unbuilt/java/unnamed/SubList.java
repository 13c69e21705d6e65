/*
 * List view over the parent's index range [offset, end): reads and writes add offset to each index
 * before delegating to the parent. Mutations made through the view adjust end, so size, which is
 * end - offset, follows them. Direct changes to the parent do not update end. Iterators come from
 * listIterator, and spliterators cover the parent's range when there is a parent.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.Spliterator;

public abstract class SubList extends EntryListBase implements Serializable {

  private static final long serialVersionUID = -7046029254386353129L;
  public final EntryListBase parent;
  public final int offset;
  /**
   * Exclusive end of the view in the parent's index space; it is mutable because adds and removes
   * through the view shift it.
   */
  public int end;

  public SubList(EntryListBase parent, int from, int end) {
    super(0);
    this.parent = parent;
    offset = from;
    this.end = end;
  }


  @Override
  public int compareTo(Object o) {
    return super.compareToList((List) o);
  }

  @Override
  public final EntryIterator entryIterator() {
    return listIterator(0);
  }

  @Override
  public final ListIterator listIterator() {
    return listIterator(0);
  }

  @Override
  public EntrySpliterator entrySpliterator() {
    EntryListBase list = parent;
    if (list != null) {
      // With a parent present, the spliterator walks the parent's [offset, end) range directly.
      return new ListSpliterator(list, offset, end, 0);
    }
    if (this instanceof RandomAccess) {
      return new ListSpliterator(this, 0);
    }
    EntryListIterator iterator = listIterator(0);
    long size = Sizeable.sizeOf(this);
    return new IteratorSpliterator(iterator, size, 16464);
  }

  @Override
  public final int size() {
    return end - offset;
  }

  @Override
  public Spliterator spliterator() {
    return entrySpliterator();
  }

  @Override
  public EntryListIterator listIterator(int index) {
    checkPosition(index);
    if (parent != null) {
      return new WrapperListIterator(this, index, 0);
    } else {
      return new ForwardingListIterator(this, parent.listIterator(index + offset), 0);
    }
  }

  @Override
  public final Object remove(int i) {
    checkIndex(i);
    // end shrinks by one before the parent removes the element at the translated index.
    --end;
    return parent.remove(i + offset);
  }

  @Override
  public Object get(int i) {
    checkIndex(i);
    return parent.get(i + offset);
  }

  @Override
  public final Object set(int i, Object e) {
    checkIndex(i);
    return parent.set(i + offset, e);
  }

  @Override
  public final void add(int index, Object element) {
    checkPosition(index);
    parent.add(index + offset, element);
    ++end;
  }

  @Override
  public final boolean add(Object e) {
    // Appends at the view's end, which is index end in the parent's index space.
    parent.add(end, e);
    ++end;
    return true;
  }

  @Override
  public final boolean addAll(int index, Collection c) {
    checkPosition(index);
    // end grows by the collection's size before the parent insertion runs.
    end += c.size();
    return parent.addAll(index + offset, c);
  }

  @Override
  public final void removeRange(int fromIndex, int toIndex) {
    checkPosition(fromIndex);
    checkPosition(toIndex);
    parent.removeRange(fromIndex + offset, toIndex + offset);
    // Example: removing view range [1, 3) from a view at offset 5 removes parent range [6, 8) and
    // reduces end by 2.
    end = end - (toIndex - fromIndex);
  }

  @Override
  public final Iterator iterator() {
    return listIterator(0);
  }

  @Override
  public final void copyInto(Object[] array, int index, int length) {
    checkPosition(index);
    parent.copyInto(array, index + offset, length);
  }

  @Override
  public final void copyRange(int index, int arrayOffset, int length, Object[] array) {
    checkPosition(index);
    // Checks against the view's size, not the parent's. Example: with size 4, index 2 and length 3
    // give 5 > 4 and throw.
    if (index + length > size()) {
      throw new IndexOutOfBoundsException(
          "End index (" + (index + length) + ") is greater than list size (" + size() + ")");
    } else {
      parent.copyRange(index + offset, arrayOffset, length, array);
    }
  }
}
