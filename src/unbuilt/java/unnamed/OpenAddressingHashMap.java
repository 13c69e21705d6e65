/*
 * Maps objects to objects using two parallel arrays and linear probing. A key's home slot is
 * HashUtils.mix of its hashCode, masked to the table size, and collisions step to the next slot,
 * wrapping around. Because a null key marks an empty slot, the null key itself lives in one extra
 * slot at nullIndex, past the probe ring, and is flagged by hasNullKey. Lookups use the same probe
 * loop or findIndex; insertAt grows the tables once threshold is reached, and removals halve them
 * after the map has shrunk well below it.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiFunction;

public final class OpenAddressingHashMap extends AbstractObjectMap implements Cloneable {

   private static final long serialVersionUID = 0L;
   /**
    * True while the reserved slot at nullIndex holds a mapping; it is needed because keyTable
    * cannot tell the null key apart from an empty slot.
    */
   public transient boolean hasNullKey;
   /**
    * Number of mappings, the null key included. It is the one field of this class not marked
    * transient, and readObject sizes the new tables from it.
    */
   public int count;
   /**
    * The lazily created views; clone resets them so that a copy never shares them.
    */
   public transient MapEntriesView entrySetView;
   public transient MapSetView keySetView;
   public transient MapCollectionView valuesView;
   /**
    * Equals the capacity of the probe ring. Both arrays have one more slot than this, and that
    * last slot holds the null key's value.
    */
   public transient int nullIndex;
   /**
    * Capacity chosen at construction; a table only shrinks while its capacity is above this value.
    */
   public final transient int initialCapacity;
   /**
    * Always capacity - 1. ANDing a hash with it gives a valid slot only when capacity is a power
    * of two.
    */
   public transient int mask;
   /**
    * Fill limit from HashUtils.maxFill at load factor 0.75. Reaching it on insert triggers growth,
    * and a quarter of it is the shrink trigger.
    */
   public transient int threshold;
   public transient Object[] keyTable;
   public transient Object[] valueTable;


   public OpenAddressingHashMap() {
      this(16);
   }

   /**
    * arraySize turns the expected count into the capacity, and both arrays get capacity + 1 slots
    * so the null key has its reserved slot.
    */
   public OpenAddressingHashMap(int expected) {
      if(expected < 0) {
         throw new IllegalArgumentException("The expected number of elements must be nonnegative");
      } else {
         int capacity = HashUtils.arraySize(0.75F, expected);
         this.initialCapacity = capacity;
         this.nullIndex = capacity;
         this.mask = capacity - 1;
         this.threshold = HashUtils.maxFill(0.75F, capacity);
         capacity = this.nullIndex;
         this.keyTable = new Object[capacity + 1];
         this.valueTable = new Object[capacity + 1];
      }
   }

   /**
    * Rebuilds the tables from count rather than from the writer's capacity. Each key/value pair
    * read from the stream is placed by the same mix-and-probe rule, and a null key goes to
    * nullIndex. The arrays are written directly instead of through put, so count stays as read and
    * no resize runs.
    */
   private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
      stream.defaultReadObject();
      this.nullIndex = HashUtils.arraySize(0.75F, this.count);
      this.threshold = HashUtils.maxFill(0.75F, this.nullIndex);
      int capacity = this.nullIndex;
      this.mask = capacity - 1;
      Object[] keys = new Object[capacity + 1];
      this.keyTable = keys;
      Object[] values = new Object[capacity + 1];
      this.valueTable = values;
      int remaining = this.count;

      while(true) {
         int next = remaining - 1;
         if(remaining == 0) {
            return;
         }

         Object key = stream.readObject();
         Object value = stream.readObject();
         int pos;
         if(key != null) {
            pos = HashUtils.mix(key.hashCode());

            while(true) {
               // Masking at the top of the loop both sets the home slot and wraps pos after ++pos.
               pos &= this.mask;
               if(keys[pos] == null) {
                  break;
               }

               ++pos;
            }
         } else {
            pos = this.nullIndex;
            this.hasNullKey = true;
         }

         keys[pos] = key;
         values[pos] = value;
         remaining = next;
      }
   }

   /**
    * defaultWriteObject writes count first, so readObject knows how many pairs follow. Then the
    * method writes count key/value pairs, taken at the slots the slot iterator yields.
    */
   private void writeObject(ObjectOutputStream stream) throws IOException {
      Object[] keys = this.keyTable;
      Object[] values = this.valueTable;
      ObjectMapIterator iterator = new ObjectMapSlotIterator(this);
      stream.defaultWriteObject();
      int remaining = this.count;

      while(true) {
         int next = remaining - 1;
         if(remaining == 0) {
            return;
         }

         int index = iterator.nextIndex();
         stream.writeObject(keys[index]);
         stream.writeObject(values[index]);
         remaining = next;
      }
   }

   /**
    * Callers must check hasNullKey first, because count is decremented unconditionally. After the
    * reserved slot is cleared, the tables halve once capacity exceeds both initialCapacity and 16
    * and count has fallen below threshold / 4; for a threshold of 48 that means below 12.
    */
   public final Object removeNullKey() {
      this.hasNullKey = false;
      Object[] keys = this.keyTable;
      int capacity = this.nullIndex;
      keys[capacity] = null;
      Object[] values = this.valueTable;
      Object removed = values[capacity];
      values[capacity] = null;
      int size = this.count - 1;
      this.count = size;
      if(capacity > this.initialCapacity && size < this.threshold / 4 && capacity > 16) {
         this.resize(capacity / 2);
      }

      return removed;
   }

   @Override
   public final KeySet typedEntrySet() {
      if(this.entrySetView == null) {
         this.entrySetView = new MapEntriesView(this, 1);
      }

      return this.entrySetView;
   }

   /**
    * Empties both arrays, reserved slot included, but keeps the current capacity; an already empty
    * map is left untouched.
    */
   @Override
   public final void clear() {
      if(this.count != 0) {
         this.count = 0;
         this.hasNullKey = false;
         Arrays.fill(this.keyTable, null);
         Arrays.fill(this.valueTable, null);
      }

   }

   /**
    * super.clone copies only the fields, so the tables are cloned to stop the copy from writing
    * into this map's arrays; the keys and values themselves are shared. The views are dropped
    * because each one was created with the map that made it.
    */
   @Override
   public final Object clone() {
      OpenAddressingHashMap copy;
      try {
         copy = (OpenAddressingHashMap)super.clone();
      } catch (CloneNotSupportedException e) {
         throw new InternalError();
      }

      copy.keySetView = null;
      copy.valuesView = null;
      copy.entrySetView = null;
      copy.hasNullKey = this.hasNullKey;
      copy.keyTable = (Object[])this.keyTable.clone();
      copy.valueTable = (Object[])this.valueTable.clone();
      return copy;
   }

   @Override
   public final Object compute(Object key, BiFunction function) {
      Objects.requireNonNull(function);
      // A negative index is -(slot + 1), so -index - 1 recovers the empty slot; for example, -6
      // gives slot 5. A null result from the function removes an existing mapping and inserts
      // nothing for an absent key.
      int index = this.findIndex(key);
      Object oldValue = null;
      if(index >= 0) {
         oldValue = this.valueTable[index];
      }

      Object newValue = function.apply(key, oldValue);
      Object result;
      if(newValue == null) {
         if(index >= 0) {
            // The null key sits outside the probe ring, so it is removed with removeNullKey;
            // removeAt's chain shifting only applies to slots inside the ring.
            if(key == null) {
               this.removeNullKey();
            } else {
               this.removeAt(index);
            }
         }

         result = null;
      } else if(index < 0) {
         this.insertAt(-index - 1, key, newValue);
         result = newValue;
      } else {
         this.valueTable[index] = newValue;
         result = newValue;
      }

      return result;
   }

   @Override
   public final Object computeIfPresent(Object key, BiFunction function) {
      Objects.requireNonNull(function);
      // An entry whose value is null counts as absent here: the function is not called and null is
      // returned.
      int index = this.findIndex(key);
      if(index < 0) {
         return null;
      } else {
         Object value = this.valueTable[index];
         if(value == null) {
            return null;
         } else {
            value = function.apply(key, value);
            if(value == null) {
               if(key == null) {
                  this.removeNullKey();
               } else {
                  this.removeAt(index);
               }

               return null;
            } else {
               this.valueTable[index] = value;
               return value;
            }
         }
      }
   }

   @Override
   public final boolean containsKey(Object key) {
      // Probing can stop at the first empty slot. Insertion always takes the first empty slot on a
      // key's chain, and removeAt's shifting keeps that chain free of holes.
      if(key == null) {
         return this.hasNullKey;
      } else {
         Object[] keys = this.keyTable;
         int pos = HashUtils.mix(key.hashCode()) & this.mask;
         Object current = keys[pos];
         if(current == null) {
            return false;
         }

         while(!key.equals(current)) {
            pos = pos + 1 & this.mask;
            current = keys[pos];
            if(current == null) {
               return false;
            }
         }

         return true;
      }
   }

   @Override
   public final boolean containsValue(Object value) {
      Object[] values = this.valueTable;
      Object[] keys = this.keyTable;
      // The reserved slot is checked first, then every ring slot from the top down. Each slot is
      // tested for a key, because a stored value may itself be null and so cannot mark an empty
      // slot.
      if(this.hasNullKey && Objects.equals(values[this.nullIndex], value)) {
         return true;
      } else {
         int index = this.nullIndex;

         while(true) {
            int next = index - 1;
            if(index == 0) {
               return false;
            }

            if(keys[next] != null && Objects.equals(values[next], value)) {
               return true;
            }

            index = next;
         }
      }
   }

   @Override
   public final Object get(Object key) {
      // A missing key and a key mapped to null both return null; only containsKey tells them
      // apart.
      if(key == null) {
         if(this.hasNullKey) {
            return this.valueTable[this.nullIndex];
         }
      } else {
         Object[] keys = this.keyTable;
         int pos = HashUtils.mix(key.hashCode()) & this.mask;
         Object current = keys[pos];
         if(current == null) {
            return null;
         }

         if(key.equals(current)) {
            return this.valueTable[pos];
         }

         while(true) {
            pos = pos + 1 & this.mask;
            current = keys[pos];
            if(current == null) {
               return null;
            }

            if(key.equals(current)) {
               return this.valueTable[pos];
            }
         }
      }

      return null;
   }

   @Override
   public final Object getOrDefault(Object key, Object defaultValue) {
      // Unlike a missing key, a key mapped to null returns null rather than defaultValue.
      if(key == null) {
         if(this.hasNullKey) {
            defaultValue = this.valueTable[this.nullIndex];
         }
      } else {
         Object[] keys = this.keyTable;
         int pos = HashUtils.mix(key.hashCode()) & this.mask;
         Object current = keys[pos];
         if(current == null) {
            return defaultValue;
         }

         if(key.equals(current)) {
            return this.valueTable[pos];
         }

         while(true) {
            pos = pos + 1 & this.mask;
            current = keys[pos];
            if(current == null) {
               return defaultValue;
            }

            if(key.equals(current)) {
               return this.valueTable[pos];
            }
         }
      }

      return defaultValue;
   }

   @Override
   public final int hashCode() {
      // Sums one hash per mapping, each being the key hash XOR the value hash, with 0 for a null
      // value. remaining leaves out the null key, so the scan from slot 0 stops after the last
      // non-null key; the null key adds only its value's hash, afterwards.
      int remaining;
      if(this.hasNullKey) {
         remaining = this.count - 1;
      } else {
         remaining = this.count;
      }

      int index = 0;
      int hash = 0;
      int entryHash = 0;

      while(true) {
         int next = remaining - 1;
         if(remaining == 0) {
            break;
         }

         Object key;
         while(true) {
            key = this.keyTable[index];
            if(key != null) {
               break;
            }

            ++index;
         }

         // Comparing against this avoids calling hashCode on the map itself, which would recurse
         // without end.
         if(this != key) {
            entryHash = key.hashCode();
         }

         Object value = this.valueTable[index];
         if(this != value) {
            entryHash = (value == null ? 0 : value.hashCode()) ^ entryHash;
         }

         hash += entryHash;
         ++index;
         remaining = next;
      }

      if(this.hasNullKey) {
         Object nullKeyValue = this.valueTable[this.nullIndex];
         if(nullKeyValue != null) {
            hash += nullKeyValue.hashCode();
         }
      }

      return hash;
   }

   @Override
   public final boolean isEmpty() {
      return this.count == 0;
   }

   @Override
   public final Set keySet() {
      // The view is created once and cached, and later calls return the same instance.
      if(this.keySetView == null) {
         this.keySetView = new MapSetView(this, 5);
      }

      return this.keySetView;
   }

   @Override
   public final Object merge(Object key, Object value, BiFunction function) {
      // A null value is rejected up front. If the key maps to a non-null value, the function
      // combines the old and new values, and a null result removes the mapping. Otherwise, whether
      // the key is absent or mapped to null, the given value is stored as is.
      Objects.requireNonNull(function);
      Objects.requireNonNull(value);
      int index = this.findIndex(key);
      if(index >= 0) {
         Object oldValue = this.valueTable[index];
         if(oldValue != null) {
            Object merged = function.apply(oldValue, value);
            if(merged == null) {
               if(key == null) {
                  this.removeNullKey();
               } else {
                  this.removeAt(index);
               }

               return null;
            }

            this.valueTable[index] = merged;
            return merged;
         }
      }

      if(index < 0) {
         this.insertAt(-index - 1, key, value);
         return value;
      } else {
         this.valueTable[index] = value;
         return value;
      }
   }

   @Override
   public final Object put(Object key, Object value) {
      // Returns the previous value, or null both when the key was absent and when it was mapped to
      // null.
      int index = this.findIndex(key);
      if(index < 0) {
         this.insertAt(-index - 1, key, value);
         return null;
      } else {
         Object[] values = this.valueTable;
         Object oldValue = values[index];
         values[index] = value;
         return oldValue;
      }
   }

   @Override
   public final void putAll(Map map) {
      if(0.75F <= 0.5) {
         int capacity = HashUtils.arraySize(0.75F, map.size());
         if(capacity > this.nullIndex) {
            this.resize(capacity);
         }
      } else {
         // Grows once, up front, for count plus the incoming size rather than step by step during
         // insertion. For example, 10 held and 20 incoming gives ceil(30 / 0.75) = 40 before
         // HashUtils.nextPowerOfTwo, and the result is clamped between 2 and 2^30. No resize
         // happens unless the result exceeds the current capacity.
         int size = this.count;
         int capacity = (int)Math.min(1073741824L, Math.max(2L, HashUtils.nextPowerOfTwo((long)Math.ceil((long)(map.size() + size) / 0.75F))));
         if(capacity > this.nullIndex) {
            this.resize(capacity);
         }
      }

      super.putAll(map);
   }

   @Override
   public final Object putIfAbsent(Object key, Object value) {
      // A key already mapped to null keeps its null value, and that null is returned; only an
      // absent key is inserted.
      int index = this.findIndex(key);
      Object result;
      if(index >= 0) {
         result = this.valueTable[index];
      } else {
         this.insertAt(-index - 1, key, value);
         result = null;
      }

      return result;
   }

   @Override
   public final Object remove(Object key) {
      // A null key goes to removeNullKey. Any other key is probed as in get, and the found slot is
      // handed to removeAt, which repairs the chain.
      if(key == null) {
         if(this.hasNullKey) {
            return this.removeNullKey();
         }
      } else {
         Object[] keys = this.keyTable;
         int pos = HashUtils.mix(key.hashCode()) & this.mask;
         Object current = keys[pos];
         if(current == null) {
            return null;
         }

         if(key.equals(current)) {
            return this.removeAt(pos);
         }

         while(true) {
            pos = pos + 1 & this.mask;
            current = keys[pos];
            if(current == null) {
               return null;
            }

            if(key.equals(current)) {
               return this.removeAt(pos);
            }
         }
      }

      return null;
   }

   @Override
   public final boolean replace(Object key, Object oldValue, Object newValue) {
      // Objects.equals lets a null oldValue match a key mapped to null; an absent key is never
      // added.
      int index = this.findIndex(key);
      boolean replaced = false;
      if(index >= 0 && Objects.equals(oldValue, this.valueTable[index])) {
         replaced = true;
         this.valueTable[index] = newValue;
      }

      return replaced;
   }

   @Override
   public final int size() {
      return this.count;
   }

   @Override
   public final Collection values() {
      if(this.valuesView == null) {
         this.valuesView = new MapCollectionView(this, 7);
      }

      return this.valuesView;
   }

   // Returns the slot of the key, or -(insertion slot + 1) when it is absent
   public final int findIndex(Object key) {
      // ++pos before negating keeps an empty slot 0 from returning 0, which would read as a hit;
      // for example, empty slot 3 returns -4. An absent null key returns -(nullIndex + 1), which
      // sends insertAt to the reserved slot.
      if(key == null) {
         if(this.hasNullKey) {
            return this.nullIndex;
         } else {
            return -(this.nullIndex + 1);
         }
      } else {
         Object[] keys = this.keyTable;
         int pos = HashUtils.mix(key.hashCode()) & this.mask;
         Object current = keys[pos];
         if(current == null) {
            ++pos;
            return -pos;
         } else if(key.equals(current)) {
            return pos;
         } else {
            while(true) {
               pos = pos + 1 & this.mask;
               current = keys[pos];
               if(current == null) {
                  ++pos;
                  return -pos;
               }

               if(key.equals(current)) {
                  break;
               }
            }

            return pos;
         }
      }
   }

   /**
    * index must be an empty slot, normally -index - 1 from findIndex, because no duplicate check
    * is made. Growth is decided on the count before this insert. For example, with a threshold of
    * 12 and an old count of 12, count becomes 13 and the tables are rebuilt for 14 entries.
    */
   public final void insertAt(int index, Object key, Object value) {
      // Filling the reserved slot is the only sign of a null key, since the key stored there is
      // null.
      if(index == this.nullIndex) {
         this.hasNullKey = true;
      }

      this.keyTable[index] = key;
      this.valueTable[index] = value;
      int size = this.count++;
      if(size >= this.threshold) {
         size += 2;
         this.resize(HashUtils.arraySize(0.75F, size));
      }

   }

   /**
    * capacity must be a power of two larger than the number of non-null keys, or the probe loop
    * below would never find an empty slot. Each non-null key is moved by re-probing with the new
    * mask. index walks down from nullIndex, and the do-while's pre-decrement keeps the reserved
    * slot itself out of the scan.
    */
   public final void resize(int capacity) {
      Object[] keys = this.keyTable;
      Object[] values = this.valueTable;
      int newMask = capacity - 1;
      Object[] newKeys = new Object[capacity + 1];
      Object[] newValues = new Object[capacity + 1];
      int index = this.nullIndex;
      int remaining;
      if(this.hasNullKey) {
         remaining = this.count - 1;
      } else {
         remaining = this.count;
      }

      while(true) {
         int next = remaining - 1;
         if(remaining == 0) {
            break;
         }

         Object key;
         do {
            --index;
            key = keys[index];
         } while(key == null);

         int pos = HashUtils.mix(key.hashCode()) & newMask;
         while(newKeys[pos] != null) {
            pos = pos + 1 & newMask;
         }

         newKeys[pos] = keys[index];
         newValues[pos] = values[index];
         remaining = next;
      }

      // Only the null key's value needs copying: its key slot stays null either way, and
      // hasNullKey is unchanged.
      newValues[capacity] = values[this.nullIndex];
      this.nullIndex = capacity;
      this.mask = newMask;
      this.threshold = HashUtils.maxFill(0.75F, capacity);
      this.keyTable = newKeys;
      this.valueTable = newValues;
   }

   /**
    * index must be an occupied ring slot, not nullIndex. A plain hole would end later probes early
    * and hide keys further down the chain, so entries are shifted back first and only the last
    * freed slot is cleared.
    */
   public final Object removeAt(int index) {
      Object[] values = this.valueTable;
      Object removed = values[index];
      values[index] = null;
      --this.count;
      Object[] keys = this.keyTable;

      // Move later entries of the probe chain back into the freed slot
      while(true) {
         int next = index + 1 & this.mask;

         while(true) {
            Object key = keys[next];
            if(key == null) {
               keys[index] = null;
               this.valueTable[index] = null;
               int capacity = this.nullIndex;
               if(capacity > this.initialCapacity && this.count < this.threshold / 4 && capacity > 16) {
                  this.resize(capacity / 2);
               }

               return removed;
            }

            int currentMask = this.mask;
            int slot = HashUtils.mix(key.hashCode()) & currentMask;
            // An entry may move back only if its home slot is not cyclically within (index, next];
            // the two branches cover whether that range wraps past the end. For example, with mask
            // 7 and slot 2 freed, a key at 3 whose home is 2 moves; a key at 3 whose home is 3
            // stays, and the scan goes on to 4.
            if(index <= next ? index >= slot || slot > next : index >= slot && slot > next) {
               keys[index] = key;
               Object[] currentValues = this.valueTable;
               currentValues[index] = currentValues[next];
               index = next;
               break;
            }

            next = next + 1 & currentMask;
         }
      }
   }

   @Override
   public final Object replace(Object key, Object value) {
      // Only an existing key is updated, and its old value is returned; an absent key gives null
      // and is not inserted.
      int index = this.findIndex(key);
      if(index < 0) {
         value = null;
      } else {
         Object[] values = this.valueTable;
         Object oldValue = values[index];
         values[index] = value;
         value = oldValue;
      }

      return value;
   }

   @Override
   public final boolean remove(Object key, Object value) {
      // Removes only when the stored value equals value by Objects.equals, so a null value matches
      // a key mapped to null.
      if(key == null) {
         if(this.hasNullKey && Objects.equals(value, this.valueTable[this.nullIndex])) {
            this.removeNullKey();
            return true;
         }
      } else {
         Object[] keys = this.keyTable;
         int pos = HashUtils.mix(key.hashCode()) & this.mask;
         Object current = keys[pos];
         if(current == null) {
            return false;
         }

         if(key.equals(current) && Objects.equals(value, this.valueTable[pos])) {
            this.removeAt(pos);
            return true;
         }

         while(true) {
            pos = pos + 1 & this.mask;
            current = keys[pos];
            if(current == null) {
               return false;
            }

            if(key.equals(current) && Objects.equals(value, this.valueTable[pos])) {
               this.removeAt(pos);
               return true;
            }
         }
      }

      return false;
   }
}
