/*
 * Entry-set view over a linked, open-addressed hash map with long keys, reading the map's arrays
 * directly. Iteration follows the links array from firstIndex for exactly size steps, so the order
 * is the map's link order, not key order; the range views throw and comparator is null. Membership
 * and removal rehash the key and probe linearly until a zero slot ends the chain, and they handle
 * key zero separately because zero marks an empty slot. Removals made through this view act on the
 * backing map at once.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.SortedSet;
import java.util.Spliterator;
import java.util.function.Consumer;

public final class LinkedLongEntrySet extends SortedSetBase implements LongSortedSet {
   /**
    * Held by reference, so every query sees the map's current contents.
    */
   public final LongLinkedHashMap backingMap;

   public LinkedLongEntrySet(LongLinkedHashMap backingMap) {
      super(0);
      this.backingMap = backingMap;
   }

   // Walks the entries in link order, reusing one entry object for every element.
   @Override
   public void forEachEntry(Consumer action) {
      final LinkedLongEntry entry = new LinkedLongEntry(this.backingMap, 0);
      int remaining = this.backingMap.size;

      // The countdown, not a sentinel index, ends the walk, so the link stored for the last entry
      // is never followed.
      for(int index = this.backingMap.firstIndex; remaining-- != 0; ) {
         entry.index = index;
         // The int cast keeps the low 32 bits of the link, which hold the next index; it is read
         // before the action runs.
         index = (int)this.backingMap.links[index];
         ((EntryConsumer)action).accept(entry);
      }
   }

   @Override
   public void clear() {
      this.backingMap.clear();
   }

   @Override
   public Comparator comparator() {
      return null;
   }

   @Override
   public boolean contains(Object o) {
      if (!(o instanceof Map.Entry)) {
         return false;
      } else {
         Map.Entry<?, ?> entry = (Map.Entry<?, ?>)o;
         // Only a non-null Long key can match; an entry keyed by another type, such as Integer 5,
         // is reported absent.
         if (entry.getKey() != null && entry.getKey() instanceof Long) {
            long k = (Long)entry.getKey();
            Object v = entry.getValue();
            // The zero key is kept outside the probed table.
            if (k == 0L) {
               return this.backingMap.containsZeroKey && Objects.equals(this.backingMap.values[this.backingMap.zeroKeyIndex], v);
            } else {
               long[] key = this.backingMap.keys;
               // The start slot is the mixed hash masked to the table size, e.g. a mix result of
               // 37 with mask 15 gives slot 5.
               int pos = (int)HashUtils.mix(k) & this.backingMap.mask;

               long curr;
               // An empty first slot means the key is absent, because an inserted key sits at its
               // start slot or later in an unbroken run.
               if ((curr = key[pos]) == 0L) {
                  return false;
               } else {
                  if (k == curr) {
                     return Objects.equals(this.backingMap.values[pos], v);
                  } else {
                     do {
                        // The probe steps one slot and wraps through the mask, e.g. slot 15 with
                        // mask 15 goes to slot 0; an empty slot ends the search.
                        if ((curr = key[pos = pos + 1 & this.backingMap.mask]) == 0L) {
                           return false;
                        }
                     } while(k != curr);

                     // The key is found, so the entry matches only if the stored value equals the
                     // given one, nulls included.
                     return Objects.equals(this.backingMap.values[pos], v);
                  }
               }
            }
         } else {
            return false;
         }
      }
   }

   /**
    * first and last return new entries at the head and tail of the link chain; both throw
    * NoSuchElementException on an empty map.
    */
   @Override
   public Object first() {
      if (this.backingMap.size == 0) {
         throw new NoSuchElementException();
      } else {
         return new LinkedLongEntry(this.backingMap, this.backingMap.firstIndex, 0);
      }
   }

   /**
    * Unlike forEachEntry, each element gets its own entry object, so a consumer may keep
    * references to them.
    */
   @Override
   public void forEach(Consumer action) {
      int remaining = this.backingMap.size;

      for(int index = this.backingMap.firstIndex; remaining-- != 0; ) {
         int next = (int)this.backingMap.links[index];
         action.accept(new LinkedLongEntry(this.backingMap, index, 0));
         index = next;
      }
   }

   @Override
   public SortedSet headSet(Object to) {
      throw new UnsupportedOperationException();
   }

   /**
    * Each call builds a new iterator, so separate iterations never share a position.
    */
   @Override
   public IndexedConsumer entryIterator() {
      return new LinkedEntryIterator(this.backingMap);
   }

   @Override
   public Object last() {
      if (this.backingMap.size == 0) {
         throw new NoSuchElementException();
      } else {
         return new LinkedLongEntry(this.backingMap, this.backingMap.lastIndex, 0);
      }
   }

   @Override
   public boolean remove(Object o) {
      if (!(o instanceof Map.Entry)) {
         return false;
      } else {
         Map.Entry<?, ?> entry = (Map.Entry<?, ?>)o;
         if (entry.getKey() != null && entry.getKey() instanceof Long) {
            long k = (Long)entry.getKey();
            Object v = entry.getValue();
            if (k == 0L) {
               // Key zero is removed only when the stored value matches too; a matching key with a
               // different value leaves the map unchanged.
               if (this.backingMap.containsZeroKey && Objects.equals(this.backingMap.values[this.backingMap.zeroKeyIndex], v)) {
                  this.backingMap.removeZeroKeyEntry();
                  return true;
               } else {
                  return false;
               }
            } else {
               long[] key = this.backingMap.keys;
               int pos = (int)HashUtils.mix(k) & this.backingMap.mask;

               long curr;
               if ((curr = key[pos]) == 0L) {
                  return false;
               } else if (curr == k) {
                  if (Objects.equals(this.backingMap.values[pos], v)) {
                     // Only the slot is found here; the backing map deletes the entry at that
                     // slot.
                     this.backingMap.removeEntryAt(pos);
                     return true;
                  } else {
                     return false;
                  }
               } else {
                  // Unlike contains, this probe steps past a slot whose key matches but whose
                  // value differs, and stops only on a full match or an empty slot.
                  do {
                     if ((curr = key[pos = pos + 1 & this.backingMap.mask]) == 0L) {
                        return false;
                     }
                  } while(curr != k || !Objects.equals(this.backingMap.values[pos], v));

                  this.backingMap.removeEntryAt(pos);
                  return true;
               }
            }
         } else {
            return false;
         }
      }
   }

   @Override
   public IndexedConsumer keyIterator() {
      return new LinkedKeyIterator(this.backingMap);
   }

   @Override
   public int size() {
      return this.backingMap.size;
   }

   @Override
   public Spliterator spliterator() {
      return this.entrySpliterator();
   }

   @Override
   public SortedSet subSet(Object from, Object to) {
      throw new UnsupportedOperationException();
   }

   @Override
   public SortedSet tailSet(Object from) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Iterator iterator() {
      return new LinkedEntryIterator(this.backingMap);
   }

   // 81 = SIZED | ORDERED | DISTINCT
   @Override
   public LongSpliterator entrySpliterator() {
      return new IteratorSpliterator(new LinkedEntryIterator(this.backingMap), Sizeable.sizeOf(this.backingMap), 81);
   }
}
