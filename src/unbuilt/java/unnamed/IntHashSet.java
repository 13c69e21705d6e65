/*
 * Open-addressing hash set of primitive ints with linear probing. A slot holding 0 marks it empty,
 * so key 0 is tracked by hasZeroKey and the extra slot table[capacity]. A key's home slot is
 * mix(k) & mask, and probing moves to the next slot, wrapping through mask. add grows the table
 * once count passes maxFill. remove closes the gap with backward shifting in shiftKeys instead of
 * tombstones, and it can halve the table when it becomes sparse. count includes the zero key.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.function.IntConsumer;

public final class IntHashSet extends IntSetBase implements Serializable {
  private static final long serialVersionUID = 0L;

  /**
   * Holds capacity + 1 slots, and the last one is reserved for key 0.
   */
  public transient int[] table;

  public transient int mask;

  public transient int capacity;

  /**
   * This field and loadFactor are the only non-transient fields, so readObject rebuilds everything
   * else from count and the written keys.
   */
  public int count;

  public transient boolean hasZeroKey;

  /**
   * Resize threshold derived from loadFactor and capacity, and recomputed on each rehash.
   */
  public transient int maxFill;

  /**
   * Shrinking in remove and shiftKeys never goes below this initial capacity.
   */
  public final transient int minCapacity;
  public final float loadFactor;

  public IntHashSet(final int expected) {
    super(0);
    if (expected < 0) {
      throw new IllegalArgumentException("The expected number of elements must be nonnegative");
    }
    loadFactor = 0.75f;
    // The load factor is fixed at 0.75, and HashUtils derives the table size from it.
    capacity = HashUtils.tableSize(0.75f, expected);
    mask = capacity - 1;
    minCapacity = capacity;
    maxFill = HashUtils.maxFill(0.75f, capacity);
    table = new int[capacity + 1];
  }

  public IntHashSet() {
    this(16);
  }

  public IntHashSet(final Collection<? extends Integer> c) {
    this(c.size());
    addAll(c);
  }

  @Override
  public boolean contains(int k) {
    // Key 0 cannot live in the probed slots because 0 means empty there.
    if (k == 0) return hasZeroKey;
    int curr;
    final int[] key = table;
    int pos;
    // A probe stops at the first empty slot. Backward-shift deletion keeps each chain unbroken, so
    // stopping there is correct.
    if ((curr = key[(pos = HashUtils.mix(k) & mask)]) == 0) return false;
    if (k == curr) return true;
    while (true) {
      if ((curr = key[pos = pos + 1 & mask]) == 0) return false;
      if (k == curr) return true;
    }
  }

  @Override
  public boolean add(final int k) {
    int curr;
    int pos;
    if (k == 0) {
      if (hasZeroKey) return false;
      hasZeroKey = true;
    } else {
      final int[] key = table;
      if ((curr = key[(pos = HashUtils.mix(k) & mask)]) != 0) {
        if (curr == k) return false;
        while (true) {
          if ((curr = key[pos = pos + 1 & mask]) == 0) break;
          if (curr == k) return false;
        }
      }
      // pos is either the empty home slot or the first empty slot found while probing.
      key[pos] = k;
    }
    // count is compared before it is incremented. With maxFill 12, the 13th add sees 12 >= 12 and
    // rehashes to tableSize(0.75, 14). Adding key 0 counts as well.
    if (count++ >= maxFill) rehash(HashUtils.tableSize(loadFactor, count + 1));
    return true;
  }

  /**
   * Deletes the slot at pos and pulls later chain members back into the hole, so lookups that stop
   * at an empty slot still find them. It also decrements count.
   */
  public void shiftKeys(int pos) {
    // Shift entries with the same hash.
    --count;
    int last;
    int slot;
    int curr;
    final int[] key = table;
    for (; ; ) {
      pos = (last = pos) + 1 & mask;
      for (; ; ) {
        if ((curr = key[pos]) == 0) {
          key[last] = 0;
          // The table halves only while above minCapacity, with fewer than maxFill/4 entries and a
          // capacity above 16.
          if (capacity > minCapacity
                  && count < maxFill / 4
                  && capacity > 16) rehash(capacity / 2); // Reduce table size to a half.
          return;
        }
        slot = HashUtils.mix(curr) & mask;
        // Breaks when the key at pos has its home slot outside the cyclic range (last, pos], so it
        // may move into the hole. Example with mask 7: last 2 and pos 3 with home 2 moves, but
        // with home 3 it stays and the scan goes on.
        if (last <= pos
                ? last >= slot || slot > pos
                : last >= slot && slot > pos) break;
        pos = pos + 1 & mask;
      }
      key[last] = curr;
    }
  }

  @Override
  public boolean remove(final int k) {
    if (k == 0) {
      if (hasZeroKey) {
        hasZeroKey = false;
        // Clears the reserved zero-key slot, then applies the same shrink rule as shiftKeys.
        table[capacity] = 0;
        // Decrease element count
        --count;
        // Reduce table size to a half.
        if (capacity > minCapacity
                && count < maxFill / 4
                && capacity > 16) rehash(capacity / 2);
        return true;
      } else {
        return false;
      }
    }
    int curr;
    final int[] key = table;
    int pos;
    if ((curr = key[pos = HashUtils.mix(k) & mask]) == 0) return false;
    if (k == curr) {
      // Shift entries with the same hash.
      shiftKeys(pos);
      return true;
    }
    while (true) {
      if ((curr = key[pos = pos + 1 & mask]) == 0) return false;
      if (k == curr) {
        // Shift entries with the same hash.
        shiftKeys(pos);
        return true;
      }
    }
  }

  @Override
  public boolean addAll(Collection collection) {
    // Because the constructor fixes loadFactor at 0.75, the else branch runs and sizes the table
    // for size() + c.size() before adding.
    if (loadFactor <= 0.5) {
      // The table is sized for c.size() elements
      int needed = HashUtils.tableSize(loadFactor, collection.size());
      if (needed > capacity) rehash(needed);
    }
    else ensureCapacity(size() + collection.size()); // The resulting collection will be sized for size() + c.size() elements
    return super.addAll(collection);
  }

  @Override
  public boolean addAllInts(PrimitiveIntCollection collection) {
    if (loadFactor <= 0.5) {
      // The table is sized for c.size() elements
      int needed = HashUtils.tableSize(loadFactor, collection.size());
      if (needed > capacity) rehash(needed);
    }
    else ensureCapacity(size() + collection.size()); // The resulting collection will be sized for size() + c.size() elements
    return super.addAllInts(collection);
  }

  @Override
  public void clear() {
    // Clearing keeps the current capacity and does not shrink the table.
    if (count == 0) return;
    count = 0;
    hasZeroKey = false;
    Arrays.fill(table, 0);
  }

  @Override
  public boolean isEmpty() {
    return count == 0;
  }

  @Override
  public PrimitiveIterator2 intIterator() {
    return new IntHashSetIterator(this);
  }

  @Override
  public PrimitiveIntSpliterator intSpliterator() {
    return new IntHashSetSpliterator(this);
  }

  @Override
  public Iterator iterator() {
    return new IntHashSetIterator(this);
  }

  @Override
  public Spliterator spliterator() {
    return new IntHashSetSpliterator(this);
  }

  @Override
  public void forEach(final IntConsumer action) {
    // Key 0 is reported first, then the occupied slots from the highest index down.
    if (hasZeroKey) action.accept(table[capacity]);
    final int[] key = table;
    for (int pos = capacity; pos-- != 0; ) {
      if (key[pos] != 0) action.accept(key[pos]);
    }
  }

  @Override
  public Object clone() {
    IntHashSet c;
    try {
      c = (IntHashSet) super.clone();
    } catch (CloneNotSupportedException cantHappen) {
      throw new InternalError();
    }
    // The slot array is copied so the clone and the original change independently. The scalar
    // fields are already copied by Object.clone.
    c.table = table.clone();
    c.hasZeroKey = hasZeroKey;
    return c;
  }

  @Override
  public int hashCode() {
    int h = 0;
    // j counts the non-zero keys, and the scan skips empty slots to add each one. Key 0 adds
    // nothing, so it is left out.
    for (int j = hasZeroKey ? count - 1 : count, i = 0; j-- != 0; ) {
      while (table[i] == 0) i++;
      int t = table[i];
      h += t;
      i++;
    }
    // Zero / null have hash zero.
    return h;
  }


  /**
   * After the default fields (count and loadFactor), exactly count ints are written in iterator
   * order.
   */
  private void writeObject(ObjectOutputStream s) throws IOException {
    IntHashSetIterator i = new IntHashSetIterator(this);
    s.defaultWriteObject();
    for (int j = count; j-- != 0; ) {
      s.writeInt(i.nextInt());
    }
  }

  /**
   * Builds a new table sized for count from the loaded loadFactor and inserts each key read, with
   * key 0 going to the reserved slot.
   */
  private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
    s.defaultReadObject();
    // Reset the hashes
    maxFill = HashUtils.maxFill(loadFactor, capacity = HashUtils.tableSize(loadFactor, count));
    mask = capacity - 1;
    final int[] key = table = new int[capacity + 1];
    int pos;
    for (int i = count, k; i-- != 0; ) {
      k = s.readInt();
      if (k == 0) {
        pos = capacity;
        hasZeroKey = true;
      } else {
        pos = HashUtils.mix(k) & mask;
        if (key[pos] != 0) {
          while (key[pos = pos + 1 & mask] != 0) ;
        }
      }
      key[pos] = k;
    }
  }


  public void rehash(final int newCapacity) {
    final int[] key = this.table;
    final int mask = newCapacity - 1;
    int pos;
    final int[] newKey = new int[newCapacity + 1];
    // i walks down from capacity, skipping empty slots, while j counts the non-zero keys. Key 0
    // needs no copy because its reserved slot always holds 0 and hasZeroKey carries it.
    int i = capacity, j = hasZeroKey ? count - 1 : count;
    while (j-- != 0) {
      while (key[--i] == 0) ;
      // Keys are reinserted by linear probing in the new table, using the new mask.
      if (newKey[pos = HashUtils.mix(key[i]) & mask] != 0) while (newKey[pos = pos + 1 & mask] != 0) ;
      newKey[pos] = key[i];
    }
    capacity = newCapacity;
    this.mask = mask;
    maxFill = HashUtils.maxFill(loadFactor, capacity);
    table = newKey;
  }

  public void ensureCapacity(long expected) {
    // Example: expected 20 gives ceil(20 / 0.75) = 27, the next power of two is 32, and the table
    // grows only if 32 > capacity. The result is clamped to the range 2 to 2^30.
    long size = (long) Math.ceil(expected / loadFactor);
    final int needed = (int) Math.min(1 << 30, Math.max(2, HashUtils.nextPowerOfTwo(size)));
    if (needed > capacity) rehash(needed);
  }

  @Override
  public int size() {
    return count;
  }
}
