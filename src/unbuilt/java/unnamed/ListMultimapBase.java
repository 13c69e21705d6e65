/*
 * Multimap whose backing map holds a List per key, created as an ArrayList sized by
 * expectedValuesPerKey of the concrete ArrayBackedMultimap. Every instance must therefore be one,
 * or get and put throw ClassCastException on a missing key. get wraps the stored list, or a fresh
 * empty one for an absent key, in a view. put keeps totalSize in step with the values actually
 * added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

public abstract class ListMultimapBase extends MapBackedMultimap implements KeyedListStore {
    private static final long serialVersionUID = 6588350623831699109L;

    @Override
    public final Map asMap() {
        Map map = this.asMapView;
        if (map == null) {
            map = new WrappedAsMap(this, this.backingMap);
            this.asMapView = map;
        }
        return map;
    }

    @Override
    public final List get(Object obj) {
        Collection collection = (Collection) this.backingMap.get(obj);
        // The empty list for a missing key is not stored in backingMap here.
        if (collection == null) {
            ArrayBackedMultimap multimap = (ArrayBackedMultimap) this;
            collection = new ArrayList<>(multimap.expectedValuesPerKey);
        }
        List list = (List) collection;
        if (list instanceof RandomAccess) {
            return new RandomAccessWrapper(this, obj, list, null);
        }
        return new WrappedListView(this, obj, list, null);
    }

    @Override
    public final boolean put(LatLngValue key, MapPin value) {
        Collection collection = (Collection) this.backingMap.get(key);
        if (collection == null) {
            ArrayBackedMultimap multimap = (ArrayBackedMultimap) this;
            ArrayList list = new ArrayList<>(multimap.expectedValuesPerKey);
            // ArrayList.add always returns true, and the list is stored only after it holds a
            // value, so put never leaves an empty list in the map.
            if (list.add(value)) {
                this.totalSize++;
                this.backingMap.put(key, list);
                return true;
            }
            throw new AssertionError("New Collection violated the Collection spec");
        }
        if (!collection.add(value)) {
            return false;
        }
        this.totalSize++;
        return true;
    }
}
