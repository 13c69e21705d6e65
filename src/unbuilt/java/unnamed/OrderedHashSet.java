/*
 * Hash set that keeps insertion order, using open addressing with linear probing in elements and a
 * doubly linked order list packed into links. Adds, removes and rehashes must keep three things in
 * step: slot contents, the link words of neighbouring entries, and firstIndex/lastIndex. Null is
 * never hashed; it occupies the extra slot at index capacity. Removal closes probe gaps by
 * back-shifting and halves the table when it falls below a quarter of threshold. The SortedSet
 * views reflect insertion order: first and last are the oldest and newest elements, and range
 * views are unsupported.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.SortedSet;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.stream.Collector;

public final class OrderedHashSet extends SortedSetBase implements Serializable {
  private static final long serialVersionUID = 0L;
  /**
   * Fraction of capacity that may fill before add grows the table; the constructor sets it to
   * 0.75, and addAll presizes differently when it is 0.5 or below.
   */
  public final float loadFactor;
  // The null element, when present, lives in the extra slot at index capacity.
  public transient int capacity;
  /**
   * Number of members, counting null when it is present.
   */
  public int count;
  /**
   * Whether null is a member; it is tracked here because null also marks an empty slot in
   * elements.
   */
  public transient boolean hasNull;
  /**
   * Capacity set at construction; the shrink checks halve the table only while capacity is above
   * this and above 16.
   */
  public final transient int minCapacity;
  /**
   * Slot of the oldest element in insertion order, or -1 when the set is empty.
   */
  public transient int firstIndex;
  /**
   * Slot of the newest element in insertion order, or -1 when the set is empty.
   */
  public transient int lastIndex;
  /**
   * Probe table of capacity + 1 slots; null means empty, and the last slot holds the null member.
   */
  public transient Object[] elements;
  // Each entry keeps the previous index in the high 32 bits and the next index in the low 32 bits.
  public transient long[] links;
  /**
   * Equals capacity - 1; masking with it reduces hashes and wraps probes, which works only while
   * capacity is a power of two.
   */
  public transient int mask;
  /**
   * Add grows the table once count exceeds this value, which comes from HashUtil.maxFill.
   */
  public transient int threshold;

  static {
    Collector.of(new IndexedSupplier(4), new IndexedAccumulator(4), new IndexedCombiner(4));
  }

  /**
   * Starts empty with load factor 0.75 and capacity HashUtil.tableSize(0.75, 16); both arrays get
   * one extra slot so null has a place.
   */
  public OrderedHashSet() {
    super(0);
    this.firstIndex = -1;
    this.lastIndex = -1;
    this.loadFactor = 0.75F;
    this.minCapacity = this.capacity = HashUtil.tableSize(0.75F, 16);
    this.mask = this.minCapacity - 1;
    this.threshold = HashUtil.maxFill(0.75F, this.minCapacity);
    this.elements = new Object[this.capacity + 1];
    this.links   = new long[this.capacity + 1];
  }

  /**
   * Rebuilds the transient table from the serialized loadFactor and count, sized for count
   * elements. It reinserts each element in stream order by linear probing and links them in that
   * same order, so insertion order survives a round trip.
   */
  private void readObject(ObjectInputStream input) throws IOException, ClassNotFoundException {
    input.defaultReadObject();
    threshold = HashUtil.maxFill(loadFactor, capacity = HashUtil.tableSize(loadFactor, count));
    mask = capacity - 1;
    Object[] objArray = new Object[capacity + 1];
    elements = objArray;
    long[] numArray = new long[capacity + 1];
    links = numArray;
    lastIndex = firstIndex = -1;
    int num1 = -1;
    for (int i = count; i != 0; --i) {
      Object key = input.readObject();
      int index;
      if (key == null) {
        index = capacity;
        hasNull = true;
      } else {
        index = HashUtil.mix(key.hashCode()) & mask;
        while (objArray[index] != null)
          index = index + 1 & mask;
      }

      objArray[index] = key;
      if (firstIndex != -1) {
        // Sets the previous entry's next index (low 32 bits) to this slot and keeps its prev bits.
        numArray[num1] = (index & 0xffffffffL ^ numArray[num1]) & 0xffffffffL ^ numArray[num1];
        // Sets this entry's prev index (high 32 bits) to the previous slot and keeps its low bits.
        numArray[index] = ((num1 & 0xffffffffL) << 32 ^ numArray[index]) & ~0xffffffffL ^ numArray[index];
      } else {
        firstIndex = index;
        // The first entry gets prev -1 by setting all of its high bits.
        numArray[index] |= 0xffffffff00000000L;
      }

      num1 = index;
    }

    lastIndex = num1;
    if (num1 == -1)
      return;
    // The last entry gets next -1 by setting all of its low bits.
    numArray[num1] |= 0xffffffffL;
  }

  /**
   * Writes the default fields, then exactly count elements in insertion order, which readObject
   * replays to rebuild the same order.
   */
  private void writeObject(ObjectOutputStream output) throws IOException {
    OrderedHashSetIterator iterator = new OrderedHashSetIterator(this);
    output.defaultWriteObject();

    for (int i = count; i != 0; --i)
      output.writeObject((Object) iterator.next());
  }

  /**
   * Detaches slot index from the order list without touching elements. Callers decrement count
   * first, so count 0 means the entry was the only one. Example: unlinking the head whose next is
   * 5 makes 5 the head and sets its prev to -1.
   */
  public final void unlink(int index) {
    if (count == 0) {
      lastIndex = -1;
      firstIndex = -1;
    } else if (firstIndex == index) {
      firstIndex = (int) links[index];
      if (firstIndex < 0)
        return;
      links[firstIndex] = links[firstIndex] | 0xffffffff00000000L;
    } else if (lastIndex == index) {
      lastIndex = (int) (links[index] >>> 32);
      if (lastIndex < 0)
        return;
      links[lastIndex] = links[lastIndex] | 0xffffffffL;
    } else {
      long link1 = links[index];
      int index1 = (int) (link1 >>> 32);
      int index2 = (int) link1;
      // The previous entry's next becomes this entry's next.
      links[index1] = links[index1] ^ (link1 & 0xffffffffL ^ links[index1]) & 0xffffffffL;
      // The next entry's prev becomes this entry's prev.
      links[index2] = links[index2] ^ (link1 & ~0xffffffffL ^ links[index2]) & ~0xffffffffL;
    }
  }

  @Override
  public final Comparator comparator() {
    return null;
  }

  @Override
  public final boolean isEmpty() {
    return count == 0;
  }

  @Override
  public final int size() {
    return count;
  }

  /**
   * Returns the oldest element, not the smallest one.
   */
  @Override
  public final Object first() {
    if (count == 0)
      throw new NoSuchElementException();
    return this.elements[this.firstIndex];
  }

  @Override
  public final Object last() {
    if (count == 0)
      throw new NoSuchElementException();
    return this.elements[this.lastIndex];
  }

  @Override
  public final SortedSet subSet(Object fromEndpoint, Object toEndpoint) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final SortedSet headSet(Object toElement) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final SortedSet tailSet(Object fromElement) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final EntryIterator entryIterator() {
    return new OrderedHashSetIterator(this);
  }

  @Override
  public final EntrySpliterator entrySpliterator() {
    OrderedHashSetIterator iterator = new OrderedHashSetIterator(this);
    long size = Sizeable.sizeOf(this);
    return new IteratorSpliterator(iterator, size, 81);
  }

  // Closes the gap left at index i by moving later entries of the probe chain back.
  public final void backshiftDelete(int i) {
    Object[] objArray = elements;
    while (true) {
      int index1 = i + 1 & mask;
      while (true) {
        Object obj = objArray[index1];
        if (obj == null) {
          // An empty slot ends the probe chain, so the gap can be left empty.
          objArray[i] = null;
          return;
        }
        int slot = HashUtil.mix(obj.hashCode()) & mask;
        // The entry at index1 may fill gap i only if its home slot is not cyclically within (i,
        // index1]; otherwise a probe starting from its home would stop at the gap. Example with
        // mask 15: gap 3 and an entry at 5 with home 4 stays put, while the same entry with home 2
        // moves to 3.
        if (i <= index1 ? i >= slot || slot > index1 : i >= slot && slot > index1) {
          objArray[i] = obj;
          // The moved element keeps its place in insertion order; only its slot changes.
          relink(index1, i);
          // The slot just vacated becomes the new gap, and scanning resumes after it.
          i = index1;
          break;
        }
        index1 = index1 + 1 & mask;
      }
    }
  }

  /**
   * Lets slot toIndex take over fromIndex's place in the order list by repointing the neighbours
   * and copying the link word; callers run it after the element has moved. When count is 1 the
   * entry is alone, so both ends point to it and its link is -1.
   */
  public final void relink(int fromIndex, int toIndex) {
    if (count == 1) {
      lastIndex = toIndex;
      firstIndex = toIndex;
      links[toIndex] = -1L;
    } else if (firstIndex == fromIndex) {
      firstIndex = toIndex;
      int next = (int) links[fromIndex];
      links[next] = links[next] ^ ((0xffffffffL & toIndex) << 32 ^ links[next]) & ~0xffffffffL;
      links[toIndex] = links[fromIndex];
    } else if (lastIndex == fromIndex) {
      lastIndex = toIndex;
      int prev = (int) (links[fromIndex] >>> 32);
      links[prev] = links[prev] ^ (toIndex & 0xffffffffL ^ links[prev]) & 0xffffffffL;
      links[toIndex] = links[fromIndex];
    } else {
      long link = links[fromIndex];
      int prev = (int) (link >>> 32);
      int next = (int) link;
      links[prev] = links[prev] ^ (toIndex & 0xffffffffL ^ links[prev]) & 0xffffffffL;
      links[next] = links[next] ^ ((toIndex & 0xffffffffL) << 32 ^ links[next]) & ~0xffffffffL;
      links[toIndex] = link;
    }
  }

  /**
   * Rebuilds the table at newCapacity by walking the old order list from the head and probing each
   * element into new arrays. Entries are linked in the order they are visited, so iteration order
   * is unchanged. A null member lands in the new extra slot, newCapacity.
   */
  public final void rehash(int newCapacity) {
    Object[] objArray1 = elements;
    int i = newCapacity;
    int newMask = newCapacity - 1;
    Object[] keys = new Object[newCapacity + 1];
    int num = firstIndex;
    long[] numArray1 = links;
    long[] links = new long[newCapacity + 1];
    firstIndex = -1;
    int index = -1;
    for (int j = count; j != 0; --j) {
      Object obj = objArray1[num];
      int index1;
      if (obj != null) {
        index1 = HashUtil.mix(obj.hashCode());
        do {
          index1 &= newMask;
          if (keys[index1] != null)
            ++index1;
          else
            break;
        }
        while (true);
      } else
        index1 = i;
      keys[index1] = objArray1[num];
      if (firstIndex != -1) {
        links[index] = links[index] ^ (index1 & 0xffffffffL ^ links[index]) & 0xffffffffL;
        links[index1] = links[index1] ^ ((index & 0xffffffffL) << 32 ^ links[index1]) & ~0xffffffffL;
      } else {
        firstIndex = index1;
        links[index1] = -1L;
      }

      // Follows the old next link to the following element in insertion order.
      num = (int) numArray1[num];
      index = index1;
    }

    this.links = links;
    lastIndex = index;
    // Ends the tail's next link with -1.
    if (index != -1)
      links[index] |= 0xffffffffL;
    capacity = i;
    this.mask = newMask;
    threshold = HashUtil.maxFill(loadFactor, i);
    this.elements = keys;
  }

  /**
   * Removes the non-null element at slot i in three steps: unlink it from the order list, close
   * its probe gap, then maybe shrink. The table is halved when count drops below threshold / 4, as
   * long as capacity is above both minCapacity and 16. Example with capacity 64 and threshold 48:
   * dropping to 11 elements gives 11 < 12, so the table halves to 32.
   */
  public final void removeEntry(int i) {
    --count;
    unlink(i);
    backshiftDelete(i);
    if (capacity <= minCapacity || count >= threshold / 4 || capacity <= 16)
      return;
    rehash(capacity / 2);
  }

  /**
   * Unlinks the head inline, then clears its slot, directly for null and by back-shifting
   * otherwise. The shrink rule is the same as in removeEntry.
   */
  public final Object removeFirst() {
    if (count == 0)
      throw new NoSuchElementException();
    int num1 = firstIndex;
    if (count == 1) {
      lastIndex = -1;
      firstIndex = -1;
    } else {
      firstIndex = (int) links[num1];
      if (firstIndex >= 0)
        links[firstIndex] |= 0xffffffff00000000L;
    }

    Object[] objArray1 = elements;
    Object obj = objArray1[num1];
    --count;
    if (obj == null) {
      hasNull = false;
      objArray1[capacity] = null;
    } else
      backshiftDelete(num1);
    if (capacity > minCapacity && count < threshold / 4 && capacity > 16)
      rehash(capacity / 2);
    return obj;
  }

  /**
   * Mirror of removeFirst for the tail: the new tail comes from the removed entry's prev bits.
   */
  public final Object removeLast() {
    if (count == 0)
      throw new NoSuchElementException();
    int num1 = lastIndex;
    if (count == 1) {
      lastIndex = -1;
      firstIndex = -1;
    } else {
      lastIndex = (int) (links[num1] >>> 32);
      if (lastIndex >= 0)
        links[lastIndex] |= 0xffffffffL;
    }

    Object[] objArray1 = elements;
    Object obj = objArray1[num1];
    --count;
    if (obj == null) {
      hasNull = false;
      objArray1[capacity] = null;
    } else
      backshiftDelete(num1);
    if (capacity > minCapacity && count < threshold / 4 && capacity > 16)
      rehash(capacity / 2);
    return obj;
  }

  /**
   * Sums the hash codes of the non-null members, scanning slots until that many are found. Null
   * adds 0, and the set itself is skipped to avoid recursing into this method.
   */
  @Override
  public final int hashCode() {
    int hash = 0;
    int num1 = 0;
    for (int index1 = hasNull ? count - 1 : count; index1 != 0; --index1) {
      while (elements[num1] == null)
        ++num1;
      Object obj;
      if (this != (obj = elements[num1]))
        hash += obj.hashCode();
      ++num1;
    }

    return hash;
  }

  /**
   * Null is answered from hasNull. Any other element is probed linearly from its home slot until
   * it is matched or an empty slot proves it absent.
   */
  @Override
  public final boolean contains(Object item) {
    if (item == null)
      return hasNull;
    int hash = HashUtil.mix(item.hashCode()) & this.mask;
    Object current = this.elements[hash];
    if (current == null)
      return false;

    if (item.equals(current))
      return true;

    do {
      hash = (hash + 1) & this.mask;
      current = this.elements[hash];
      if (current == null)
        return false;
    }
    while (!item.equals(current));

    return true;
  }

  @Override
  public final Spliterator spliterator() {
    return entrySpliterator();
  }

  /**
   * Probes the way contains does and returns false on a duplicate. A new element takes the first
   * empty slot, or the extra slot for null, and becomes the tail of insertion order.
   */
  @Override
  public final boolean add(Object item) {
    int i;
    if (item != null) {
      int hash = HashUtil.mix(item.hashCode()) & this.mask;
      Object current = this.elements[hash];
      if (current != null) {
        if (current.equals(item))
          return false;

        while (true) {
          hash = (hash + 1) & this.mask;
          current = this.elements[hash];
          if (current == null)
            break;
          if (current.equals(item))
            return false;
        }
      }

      this.elements[hash] = item;
      i = hash;
    } else {
      if (this.hasNull)
        return false;
      this.hasNull = true;
      i = this.capacity;
    }

    if (this.count == 0) {
      this.lastIndex = i;
      this.firstIndex = i;
      // A sole element's link of -1 means both prev and next are -1.
      this.links[i] = -1L;
    } else {
      int last = this.lastIndex;
      // The old tail's next now points to the new slot.
      this.links[last] = this.links[last] ^ (i & 0xffffffffL ^ this.links[last]) & 0xffffffffL;
      // The new tail gets the old tail as prev and -1 as next.
      this.links[i] = (last & 0xffffffffL) << 32 | 0xffffffffL;
      this.lastIndex = i;
    }

    // c is the count after this insertion.
    int c = this.count++ + 1;
    if (c <= this.threshold)
      return true;

    // Grows to a table sized for one more than the new count. Example with threshold 12: the 13th
    // add rehashes to tableSize(loadFactor, 14).
    c += 1;

    c = HashUtil.tableSize(this.loadFactor, c);
    this.rehash(c);

    return true;
  }

  /**
   * Presizes the table and then delegates to the inherited per-element add. With load factor 0.5
   * or below it sizes for the incoming collection alone. Otherwise it sizes for count plus
   * incoming, passed through HashUtil.nextPowerOfTwo and clamped to 2..1073741824. Example: 10
   * present, 20 incoming and load factor 0.75 give ceil(30 / 0.75) = 40 before rounding.
   */
  @Override
  public final boolean addAll(Collection collection) {
    if ((double) this.loadFactor <= 0.5) {
      int num = HashUtil.tableSize(this.loadFactor, collection.size());
      if (num > this.capacity)
        this.rehash(num);
    } else {
      int num = this.count + collection.size();
      long val0 = (long) Math.ceil((long) num / this.loadFactor);
      int num1 = (int) Math.min(1073741824L, Math.max(2L, HashUtil.nextPowerOfTwo(val0)));
      if (num1 > this.capacity)
        this.rehash(num1);
    }

    return super.addAll(collection);
  }

  @Override
  public final boolean remove(Object item) {
    // Null sits outside the probe table, so it is cleared and unlinked without a back-shift; the
    // shrink rule is the same as for other elements.
    if (item == null) {
      if (!this.hasNull)
        return false;

      this.hasNull = false;
      Object[] objArray = this.elements;
      int index = this.capacity;
      objArray[index] = null;
      --this.count;
      unlink(index);
      index = this.capacity;
      if (index <= this.minCapacity)
        return true;
      if (this.count >= this.threshold / 4)
        return true;
      if (index <= 16)
        return true;

      index /= 2;
      this.rehash(index);
      return true;
    }

    // Non-null elements are found by probing and removed through removeEntry.
    int hash = HashUtil.mix(item.hashCode()) & this.mask;
    Object current = this.elements[hash];

    if (current == null)
      return false;

    if (item.equals(current)) {
      this.removeEntry(hash);
      return true;
    }

    do {
      hash = (hash + 1) & this.mask;
      current = this.elements[hash];
      if (current == null)
        return false;
    }
    while (!item.equals(current));

    this.removeEntry(hash);
    return true;
  }

  /**
   * Empties every slot and resets both ends of the order list but keeps the current capacity.
   */
  @Override
  public final void clear() {
    if (this.count == 0)
      return;
    this.count = 0;
    this.hasNull = false;
    Arrays.fill(elements, null);
    this.firstIndex = -1;
    this.lastIndex = -1;
  }

  @Override
  public final Iterator iterator() {
    return new OrderedHashSetIterator(this);
  }

  /**
   * Follows next links from the head until -1, reading each link before calling the consumer.
   */
  @Override
  public final void forEach(Consumer consumer) {
    int i = firstIndex;
    while (i != -1) {
      int num = i;
      i = (int) links[i];
      consumer.accept(elements[num]);
    }
  }

  /**
   * Gives the copy its own slot and link arrays, so structural changes to one set do not affect
   * the other; the element objects themselves are shared.
   */
  @Override
  public final Object clone() {
    OrderedHashSet clone = null;
    try {
      clone = (OrderedHashSet) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError();
    }
    clone.elements = this.elements.clone();
    clone.hasNull = this.hasNull;
    clone.links = this.links.clone();
    return clone;
  }
}
