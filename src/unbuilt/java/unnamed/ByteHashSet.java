/*
 * Set of primitive bytes using open addressing with linear probing, where the byte 0 marks an
 * empty slot. Key 0 itself is tracked by hasZero and owns an extra slot at index capacity, so
 * table has capacity + 1 entries and lookups hash with mix(key) & mask. add grows the table once
 * size reaches threshold. remove and removeAt halve it when size drops below a quarter of
 * threshold while capacity is above both initialCapacity and 16. Only size and loadFactor are
 * default-serialized; writeObject follows them with each element, and readObject rebuilds the
 * table from those bytes.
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

public final class ByteHashSet extends ByteSetBase implements Serializable {
   private static final long serialVersionUID = 0L;
   /**
    * Slots below capacity hold nonzero keys. The last slot is reserved for key 0 and holds the
    * byte 0.
    */
   public transient byte[] table;
   /**
    * Equals capacity - 1, so index & mask wraps probes around the table when capacity is a power
    * of two.
    */
   public transient int mask;
   public transient boolean hasZero;
   public int size;
   public final float loadFactor;
   public transient int threshold;
   /**
    * Shrinking happens only while capacity exceeds this starting value.
    */
   public final transient int initialCapacity;
   public transient int capacity;

   @Override
   public final boolean contains(byte key) {
      if (key == 0) {
         return this.hasZero;
      } else {
         byte[] table = this.table;
         int idx = HashUtils.mix(key) & this.mask;
         byte cur = table[idx];
         if (cur != 0) {
            if (key != cur) {
               do {
                  // Linear probe: an empty slot ends the chain, which proves the key is absent.
                  idx = idx + 1 & this.mask;
                  cur = table[idx];
                  if (cur == 0) {
                     return false;
                  }
               } while (key != cur);
            }

            return true;
         } else {
            return false;
         }
      }
   }

   // Closes the gap left at slot i by moving later entries of the probe chain back.
   public final void removeAt(int i) {
      --size;
      byte[] table = this.table;

      while(true) {
         int j = i + 1 & this.mask;

         while(true) {
            byte cur = table[j];
            if (cur == 0) {
               // The chain has ended, so the gap is emptied and the table may shrink to half.
               table[i] = 0;
               int capacity = this.capacity;
               if (capacity > this.initialCapacity && this.size < this.threshold / 4 && capacity > 16) {
                  this.resize(capacity / 2);
               }

               return;
            }

            int mask = this.mask;
            int slot = HashUtils.mix(cur) & mask;
            // Moves the entry at j back into gap i unless its home slot lies cyclically in (i, j].
            // With capacity 8, gap i = 2 and j = 4, an entry with home 3 stays, because moving it
            // before its home would hide it, while one with home 1 moves. When the chain wraps,
            // with i = 7 and j = 1, home 6 moves.
            if (i <= j ? i >= slot || slot > j : i >= slot && slot > j) {
               table[i] = cur;
               i = j;
               break;
            }

            j = j + 1 & mask;
         }
      }
   }

   @Override
   public final int size() {
      return size;
   }

   @Override
   public final boolean add(byte key) {
      if (key != 0) {
         byte[] table = this.table;
         int idx = HashUtils.mix(key) & this.mask;
         byte cur = table[idx];
         probe: {
            if (cur != 0) {
               if (cur == key) {
                  return false;
               }

               do {
                  idx = (idx + 1 & this.mask);
                  cur = table[idx];
                  if (cur == 0) {
                     break probe;
                  }
               } while (key != cur);

               return false;
            }
         }

         table[idx] = key;
      } else {
         if (hasZero) {
            return false;
         }

         hasZero = true;
      }

      int size;
      // size holds the count before this insertion, so the resize triggers once the old count
      // reaches threshold.
      if ((size = this.size++) >= threshold) {
         resize(HashUtils.arraySize(loadFactor, size + 2));
      }

      return true;
   }

   @Override
   public final void forEach(ByteSink consumer) {
      if (hasZero) {
         // Key 0 is reported first from its reserved slot, then the other keys in descending slot
         // order.
         consumer.accept(table[capacity]);
      }

      byte[] array = table;
      int i = capacity;

      while(i-- != 0) {
         byte value = array[i];
         if (value != 0) {
            consumer.accept(value);
         }
      }

   }

   @Override
   public final boolean addAll(ByteContainer collection) {
      float loadFactor = this.loadFactor;
      int currentSize;
      // With a low load factor the table is sized for the incoming count alone. Otherwise
      // ensureCapacity covers current plus incoming, so the insert loop rarely resizes.
      if (loadFactor <= 0.5) {
         int capacity = HashUtils.arraySize(loadFactor, collection.size());
         if (capacity > this.capacity) {
            resize(capacity);
         }
      } else {
         currentSize = size;
         ensureCapacity((long)(currentSize + collection.size()));
      }

      boolean hasModification = false;
      KeyIterator2 iterator = collection.byteIterator();

      while(iterator.hasNext()) {
         if (add(iterator.nextByte())) {
            hasModification = true;
         }
      }

      return hasModification;
   }

   @Override
   public final boolean isEmpty() {
      return size == 0;
   }

   public final void resize(int requiredCapacity) {
      byte[] oldArray = table;
      int newMask = requiredCapacity - 1;
      byte[] newArray = new byte[requiredCapacity + 1];
      int i = capacity;

      // Key 0 is not copied because its reserved slot holds the byte 0, which the new array
      // already has. The downward scan stops after the last nonzero key is found.
      for(int r = hasZero ? size - 1 : size; r-- != 0; ) {
         byte key;
         do {
            --i;
            key = oldArray[i];
         } while (key == 0);

         int j = HashUtils.mix(key) & newMask;
         while (newArray[j] != 0) {
            j = j + 1 & newMask;
         }

         newArray[j] = oldArray[i];
      }

      capacity = requiredCapacity;
      mask = newMask;
      threshold = HashUtils.maxFill(loadFactor, requiredCapacity);
      table = newArray;
   }

   @Override
   public final Iterator iterator() {
      return new ByteMapIterator(this);
   }

   @Override
   public final KeyIterator2 byteIterator() {
      return new ByteMapIterator(this);
   }

   @Override
   public final int hashCode() {
      int h = 0;
      int i = 0;

      // Sums the signed values of the nonzero keys, so equal sets hash alike whatever their slot
      // layout; key 0 adds nothing.
      for(int r = hasZero ? size - 1 : size; r-- != 0; i++) {
         while(table[i] == 0) {
            ++i;
         }

         h += table[i];
      }

      return h;
   }

   @Override
   public final void clear() {
      // Clearing keeps the current capacity; only remove shrinks the table.
      if (size != 0) {
         size = 0;
         hasZero = false;
         Arrays.fill(table, (byte) 0);
      }
   }

   private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
      s.defaultReadObject();
      // Capacity is recomputed from the stored size and loadFactor, so it can differ from the
      // capacity at write time.
      threshold = HashUtils.maxFill(loadFactor, capacity = HashUtils.arraySize(loadFactor, size));
      mask = capacity - 1;
      byte[] table = (this.table = new byte[capacity + 1]);

      for(int i = size; i-- != 0; ) {
         byte key = s.readByte();
         int idx;
         if (key == 0) {
            idx = capacity;
            hasZero = true;
         } else {
            idx = HashUtils.mix(key) & mask;
            while (table[idx] != 0) {
               idx = (idx + 1 & mask);
            }
         }

         table[idx] = key;
      }

   }

   @Override
   public final boolean remove(byte k) {
      if (k != 0) {
         byte[] table = this.table;
         int idx = HashUtils.mix(k) & this.mask;
         byte cur = table[idx];
         if (cur == 0) {
            return false;
         }

         if (k == cur) {
            removeAt(idx);
            return true;
         }

         do {
            idx = (idx + 1 & this.mask);
            cur = table[idx];
            if (cur == 0) {
               return false;
            }
         } while (k != cur);

         removeAt(idx);
         return true;
      } else {
         if (hasZero) {
            hasZero = false;
            byte[] table = this.table;
            int capacity = this.capacity;
            // Key 0 lives only in the reserved slot, so no probe chain needs repair.
            table[capacity] = 0;
            int size = --this.size;
            if (capacity > initialCapacity && size < threshold / 4 && capacity > 16) {
               resize(capacity / 2);
            }

            return true;
         } else {
            return false;
         }
      }
   }

   private void writeObject(ObjectOutputStream s) throws IOException {
      ByteMapIterator iterator = new ByteMapIterator(this);
      s.defaultWriteObject();

      // Writes exactly size bytes, the count that readObject reads back.
      for(int j = size; j-- != 0; s.writeByte(iterator.nextByte())) {
      }

   }

   @Override
   public final Object clone() {
      ByteHashSet c;
      try {
         c = (ByteHashSet) super.clone();
      } catch (CloneNotSupportedException e) {
         throw new InternalError();
      }
      // The copy gets its own table, so later changes to either set do not affect the other;
      // scalar fields come from super.clone.
      c.table = (byte[])table.clone();
      c.hasZero = hasZero;
      return c;
   }

   public final void ensureCapacity(long size) {
      // Capacity is ceil(size / loadFactor) passed through nextPowerOfTwo and clamped to between 2
      // and 1073741824; for size 100 at 0.75 the ceiling is 134.
      int capacity = (int)Math.min(1073741824L, Math.max(2L, HashUtils.nextPowerOfTwo((long)Math.ceil((float)size / loadFactor))));
      if (capacity > this.capacity) {
         resize(capacity);
      }

   }

   @Override
   public final boolean addAll(Collection c) {
      float loadFactor = this.loadFactor;
      int currentSize;
      if (loadFactor <= 0.5) {
         int capacity = HashUtils.arraySize(loadFactor, c.size());
         if (capacity > this.capacity) {
            resize(capacity);
         }
      } else {
         currentSize = size;
         ensureCapacity((long)(currentSize + c.size()));
      }

      return super.addAll(c);
   }

   @Override
   public final Spliterator spliterator() {
      return new ByteSetSpliterator(this);
   }

   public ByteHashSet() {
      super(0);
      loadFactor = 0.75F;
      // Defaults to load factor 0.75, with the capacity sized through arraySize for 16 elements.
      capacity = HashUtils.arraySize(0.75F, 16);
      initialCapacity = capacity;
      mask = initialCapacity - 1;
      threshold = HashUtils.maxFill(0.75F, initialCapacity);
      table = new byte[capacity + 1];
   }
}
