/*
 * Map view of a list multimap in which each key maps to its values. Lookups go to the backing map
 * and wrap the list found; removal and clearing also keep the multimap's total value count in
 * step. The entry set and values views are made on first use and then cached.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

/** Map view from each key of a multimap to the collection of its values. */
public final class WrappedAsMap extends AbstractMap {
  /**
   * Transient views are not serialized and are rebuilt on demand.
   */
  public transient MapEntrySet entrySetView;
  public final KeySet2 multimap;
  public final transient MapWrapper map;
  public transient CollectionView valuesView;

  public WrappedAsMap(KeySet2 multimap, MapWrapper map) {
    this.multimap = multimap;
    this.map = map;
  }

  @Override
  public final void clear() {
    KeySet2 multimap = this.multimap;
    MapWrapper map = multimap.map;
    // When this view covers the multimap's whole map, one multimap clear suffices; otherwise each
    // key is removed through the key iterator.
    if (this.map == map) {
      multimap.clear();
    } else {
      MapKeyIterator iterator = new MapKeyIterator(this);
      while (iterator.hasNext()) {
        iterator.next();
        iterator.remove();
      }
    }
  }

  @Override
  public final boolean containsKey(Object key) {
    MapWrapper map = this.map;
    try {
      return map.containsKey(key);
    } catch (ClassCastException | NullPointerException e) {
      return false;
    }
  }

  @Override
  public final Set entrySet() {
    MapEntrySet entrySet = this.entrySetView;
    if (entrySet == null) {
      entrySet = new MapEntrySet(this);
      this.entrySetView = entrySet;
    }
    return entrySet;
  }

  @Override
  public final boolean equals(Object object) {
    return this == object || map.equals(object);
  }

  @Override
  public final Object get(Object key) {
    Object value;
    MapWrapper wrapper = this.map;
    try {
      value = wrapper.get(key);
    } catch (ClassCastException | NullPointerException e) {
      value = null;
    }
    Collection collection = (Collection) value;
    if (collection == null) {
      return null;
    }
    ListMultimapBase listMultimap = (ListMultimapBase) this.multimap;
    List list = (List) collection;
    // The wrapper type follows whether the list supports random access; both are bound to the
    // multimap and key.
    return list instanceof RandomAccess
        ? new RandomAccessWrapper(listMultimap, key, list, null)
        : new WrappedList(listMultimap, key, list, null);
  }

  @Override
  public final int hashCode() {
    return map.hashCode();
  }

  @Override
  public final Set keySet() {
    return this.multimap.keySet();
  }

  @Override
  public final Object remove(Object key) {
    Collection collection = (Collection) this.map.remove(key);
    if (collection == null) {
      return null;
    }
    KeySet2 multimap = this.multimap;
    ListBackedMultimap listMultimap = (ListBackedMultimap) multimap;
    // Copies the values out before clearing so the caller keeps them; removing a key with 3 values
    // takes totalSize from 10 to 7.
    ArrayList collection2 = new ArrayList<>(listMultimap.initialListCapacity);
    collection2.addAll(collection);
    int size = collection.size();
    multimap.totalSize -= size;
    collection.clear();
    return collection2;
  }

  @Override
  public final int size() {
    return this.map.size();
  }

  @Override
  public final String toString() {
    return this.map.toString();
  }

  @Override
  public final Collection values() {
    CollectionView values = this.valuesView;
    if (values == null) {
      values = new CollectionView(this);
      this.valuesView = values;
    }
    return values;
  }
}
