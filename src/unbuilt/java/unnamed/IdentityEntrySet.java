/*
 * Entry-set view over an open-addressing identity hash store. Keys match by reference, and the
 * null key lives in an extra slot at index tableSize. contains and remove probe linearly from the
 * mixed identity hash and compare values by reference too. clear, size and iteration all work on
 * the same store, so changes show through both the set and the map.
 */
package unnamed;

import java.util.Map;
import java.util.function.Consumer;

public final class IdentityEntrySet extends AbstractEntrySet implements MutableEntrySet {
   /**
    * Backing store shared with the map; the set keeps no state of its own.
    */
   public final IdentityHashStore map;

   public IdentityEntrySet(IdentityHashStore map) {
      super(0);
      this.map = map;
   }

   @Override
   public final void clear() {
      this.map.clear();
   }

   @Override
   public final boolean contains(Object candidate) {
      // Only Map.Entry candidates can match; anything else gives false.
      if (candidate instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry) candidate;
         Object key = entry.getKey();
         Object value = entry.getValue();
         IdentityHashStore store = this.map;
         if (key == null) {
            // The null key is kept outside the probed table, so it is checked through its flag and
            // the slot just past the last table index.
            if (!store.containsNullKey || store.values[store.tableSize] != value) {
               return false;
            }
         } else {
            Object[] keys = store.keys;
            // The start slot is the mixed identity hash masked by the store's mask. For example,
            // with mask 15 and a mixed hash of 37, probing starts at slot 5.
            int pos = HashUtils.mix(System.identityHashCode(key)) & store.mask;
            Object current = keys[pos];
            if (current == null) {
               return false;
            }

            if (key != current) {
               // linear probing until the key or an empty slot is reached
               do {
                  pos = pos + 1 & store.mask;
                  current = keys[pos];
                  if (current == null) {
                     return false;
                  }
               } while (key != current);
            }

            // Values are compared by reference, so a distinct but equal value object does not
            // count as present.
            if (store.values[pos] != value) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void forEach(Consumer consumer) {
      IdentityHashStore store = this.map;
      // The null-key entry is reported first. Then slots from tableSize - 1 down to 0 are
      // reported, skipping empty ones.
      if (store.containsNullKey) {
         // Each pair refers to the store and a slot index rather than holding copies of the key
         // and value.
         consumer.accept(new ObjectValuePair(store, store.tableSize));
      }

      int pos = store.tableSize;

      while (pos != 0) {
         --pos;
         if (store.keys[pos] != null) {
            consumer.accept(new ObjectValuePair(store, pos));
         }
      }
   }

   @Override
   public final IndexedConsumer iterator() {
      return new IdentityEntryIterator(this.map);
   }

   @Override
   public final boolean remove(Object candidate) {
      if (candidate instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry) candidate;
         Object key = entry.getKey();
         Object value = entry.getValue();
         IdentityHashStore store = this.map;
         if (key == null) {
            // The null-key entry is removed only if its stored value is the same object.
            if (store.containsNullKey && store.values[store.tableSize] == value) {
               store.removeNullEntry();
               return true;
            }
         } else {
            Object[] keys = store.keys;
            int pos = HashUtils.mix(System.identityHashCode(key)) & store.mask;
            Object current = keys[pos];
            if (current != null) {
               if (current != key) {
                  do {
                     pos = pos + 1 & store.mask;
                     current = keys[pos];
                     if (current == null) {
                        return false;
                     }
                  } while (current != key || store.values[pos] != value);

                  store.removeEntryAt(pos);
                  return true;
               }

               // When the key sits in its start slot, it is removed only if its value is the same
               // object. Otherwise the method returns false.
               if (store.values[pos] == value) {
                  store.removeEntryAt(pos);
                  return true;
               }
            }
         }
      }

      return false;
   }

   @Override
   public final int size() {
      // Size is read from the store on each call, so it follows changes made through the map.
      return this.map.size;
   }

   @Override
   public final TypedSpliterator spliterator() {
      // The spliterator starts at position 0 of the same store.
      return new IdentityEntrySpliterator(this.map, 0);
   }
}
