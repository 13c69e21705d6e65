/*
 * A single collection class that acts as a live view over one of four backing objects, chosen by
 * kind: 0 is a KeySet2, 1 a MapWrapper, 2 a ValueMap, and 3 a WrappedAsMap (set by the
 * one-argument constructor). Each operation switches on kind, casts source, and delegates to it,
 * or falls back to AbstractCollection behaviour where a kind has no direct operation. For kind 3,
 * remove, removeAll and retainAll first try the generic iterator-based versions. If the iterator
 * cannot remove, the request is rewritten in terms of the backing map's keys.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class CollectionView extends AbstractCollection {
   /**
    * Any value other than 0, 1 or 2 is treated as a WrappedAsMap in clear, iterator and size.
    */
   public final int kind;
   public final Object source;

   public CollectionView(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   public CollectionView(WrappedAsMap wrappedAsMap) {
      this.kind = 3;
      this.source = wrappedAsMap;
   }

   @Override
   public final void clear() {
      switch (this.kind) {
         case 0:
            KeySet2 keySet2 = (KeySet2) this.source;
            keySet2.clear();
            return;
         case 1:
            MapWrapper mapWrapper = (MapWrapper) this.source;
            mapWrapper.clear();
            return;
         case 2:
            ValueMap valueMap = (ValueMap) this.source;
            valueMap.clear();
            return;
         default:
            WrappedAsMap wrappedAsMap = (WrappedAsMap) this.source;
            wrappedAsMap.clear();
      }
   }

   @Override
   public boolean contains(Object o) {
      switch (this.kind) {
         case 0:
            KeySet2 keySet2 = (KeySet2) this.source;
            return keySet2.hasValue(o);
         case 2:
            ValueMap valueMap = (ValueMap) this.source;
            return valueMap.containsValue(o);
         case 3:
            WrappedAsMap wrappedAsMap = (WrappedAsMap) this.source;
            return wrappedAsMap.containsValue(o);
         // Kind 1 has no direct lookup, so it uses the default scan through iterator().
         default:
            return super.contains(o);
      }
   }

   @Override
   public boolean isEmpty() {
      // Only kinds 2 and 3 ask the backing object; the other kinds use the default, which tests
      // size() == 0.
      switch (this.kind) {
         case 2:
            ValueMap valueMap = (ValueMap) this.source;
            return valueMap.isEmpty();
         case 3:
            WrappedAsMap wrappedAsMap = (WrappedAsMap) this.source;
            return wrappedAsMap.isEmpty();
         default:
            return super.isEmpty();
      }
   }

   @Override
   public final Iterator iterator() {
      switch (this.kind) {
         case 0:
            KeySet2 keySet2 = (KeySet2) this.source;
            return new KeyIterator2(keySet2);
         case 1:
            MapWrapper mapWrapper = (MapWrapper) this.source;
            // When the wrapper exposes a delegate map, that map's values iterator is used;
            // otherwise a ViewIterator walks the wrapper itself.
            Map delegate = mapWrapper.delegateOrNull();
            if (delegate != null) {
               return delegate.values().iterator();
            } else {
               return new ViewIterator(mapWrapper, 2);
            }
         case 2:
            ValueMap valueMap = (ValueMap) this.source;
            return new ValueIterator(valueMap, 2);
         default:
            WrappedAsMap wrappedAsMap = (WrappedAsMap) this.source;
            // Kind 3 iterates in the order of the backing map's entry set.
            Iterator innerIterator = wrappedAsMap.entrySet().iterator();
            return new EntryIterator(innerIterator);
      }
   }

   @Override
   public boolean remove(Object obj) {
      switch (this.kind) {
         case 3:
            try {
               // AbstractCollection.remove works through the iterator's remove. If that is
               // unsupported, the fallback finds the first entry whose value matches, removes that
               // entry's key from the map, and returns true.
               return super.remove(obj);
            } catch (UnsupportedOperationException e) {
               WrappedAsMap wrappedAsMap = (WrappedAsMap) this.source;
               Iterator iterator = wrappedAsMap.entrySet().iterator();
               while (iterator.hasNext()) {
                  Object next = iterator.next();
                  Map.Entry entry = (Map.Entry) next;
                  if (ObjectsUtil.equal(obj, entry.getValue())) {
                     wrappedAsMap.remove(entry.getKey());
                     return true;
                  }
               }
               return false;
            }
         default:
            return super.remove(obj);
      }
   }

   @Override
   public boolean removeAll(Collection collection) {
      switch (this.kind) {
         case 3:
            try {
               // getClass() forces a NullPointerException for a null collection before anything is
               // removed.
               collection.getClass();
               return super.removeAll((Collection) collection);
            } catch (UnsupportedOperationException e) {
               // The fallback collects every key that has a value in the collection, then removes
               // those keys from the multimap's key set in one call. It returns true if any key
               // was removed.
               HashSet keys = new HashSet();
               WrappedAsMap map = (WrappedAsMap) this.source;
               for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                  if (collection.contains(entry.getValue())) {
                     keys.add(entry.getKey());
                  }
               }
               return map.multimap.keySet().removeAll(keys);
            }
         default:
            return super.removeAll(collection);
      }
   }

   @Override
   public boolean retainAll(Collection collection) {
      switch (this.kind) {
         case 3:
            try {
               collection.getClass();
               return super.retainAll((Collection) collection);
            } catch (UnsupportedOperationException e) {
               // The fallback keeps only keys that have at least one value in the collection;
               // every other key is dropped from the multimap.
               HashSet keys = new HashSet();
               WrappedAsMap map = (WrappedAsMap) this.source;
               for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                  if (collection.contains(entry.getValue())) {
                     keys.add(entry.getKey());
                  }
               }
               return map.multimap.keySet().retainAll(keys);
            }
         default:
            return super.retainAll(collection);
      }
   }

   @Override
   public final int size() {
      switch (this.kind) {
         case 0:
            KeySet2 keySet2 = (KeySet2) this.source;
            // Kind 0 reads the set's count field directly rather than calling a method.
            return keySet2.count;
         case 1:
            MapWrapper mapWrapper = (MapWrapper) this.source;
            return mapWrapper.size();
         case 2:
            ValueMap valueMap = (ValueMap) this.source;
            return valueMap.size();
         default:
            WrappedAsMap wrappedAsMap = (WrappedAsMap) this.source;
            return wrappedAsMap.size();
      }
   }
}
