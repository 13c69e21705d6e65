/*
 * Map stored as two parallel arrays, keys and values, whose first size slots hold the entries in
 * insertion order. Lookups scan backwards from the last slot with Objects.equals, so null keys and
 * values are allowed and each operation takes linear time. put either replaces the value at an
 * existing key's index or appends, doubling both arrays when they are full. The entry, key and
 * value views are built on first request and then cached; clone and deserialization rebuild the
 * arrays.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Objects;
import java.util.Set;

public final class LinearArrayMap extends BaseMap implements Cloneable {
    private static final long serialVersionUID = 1;
    /**
     * Both arrays always have the same length, and slots from size up to that length stay null.
     */
    public transient Object[] keys = new Object[0];
    /**
     * Not transient, so defaultWriteObject stores it and readObject reads it back before sizing
     * the arrays.
     */
    public int size;
    public transient EntriesView entrySetView;
    public transient KeysView keySetView;
    public transient ValuesView valuesView;
    public transient Object[] values = new Object[0];

    /**
     * Arrays are allocated at exactly size with no spare room, so the first put after reading
     * grows them; for example size 3 gives length 3, and the next new key moves the map to length
     * 6. Pairs are read key first, matching writeObject.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        keys = new Object[size];
        values = new Object[size];
        for (int i = 0; i < size; i++) {
            keys[i] = stream.readObject();
            values[i] = stream.readObject();
        }
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        for (int i = 0, n = size; i < n; i++) {
            stream.writeObject(keys[i]);
            stream.writeObject(values[i]);
        }
    }

    @Override
    public KeySet entryView() {
        if (entrySetView == null) {
            entrySetView = new EntriesView(this, 0);
        }
        return entrySetView;
    }

    @Override
    public void clear() {
        // Only the first size slots need nulling because the later ones are already null; the
        // arrays keep their capacity.
        for (int i = size; i-- > 0;) {
            keys[i] = null;
            values[i] = null;
        }
        size = 0;
    }

    /**
     * The arrays are copied so that puts and removes on the clone leave this map alone, but the
     * keys and values themselves are shared. The views are reset because each cached view was
     * built around the original map.
     */
    @Override
    public Object clone() {
        try {
            var map = (LinearArrayMap) super.clone();
            map.keys = keys.clone();
            map.values = values.clone();
            map.entrySetView = null;
            map.keySetView = null;
            map.valuesView = null;
            return map;
        } catch (CloneNotSupportedException ex) {
            throw new InternalError();
        }
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOfKey(key) != -1;
    }

    @Override
    public boolean containsValue(Object value) {
        for (int i = size; i-- > 0;) {
            if (Objects.equals(values[i], value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null both when the key is absent and when it maps to null; containsKey tells the two
     * apart.
     */
    @Override
    public Object get(Object key) {
        Object[] keys = this.keys;
        for (int i = size; i-- > 0;) {
            if (Objects.equals(keys[i], key)) {
                return values[i];
            }
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public Set keySet() {
        if (keySetView == null) {
            keySetView = new KeysView(this, 4);
        }
        return keySetView;
    }

    @Override
    public Object put(Object key, Object value) {
        // Keys stay unique because an existing key only has its value replaced; the old value is
        // returned and size does not change.
        int index = indexOfKey(key);
        if (index != -1) {
            Object oldValue = values[index];
            values[index] = value;
            return oldValue;
        }
        int n = size;
        // Capacity 0 becomes 2, otherwise it doubles; for example size 2 at capacity 2 moves to
        // capacity 4 and the new pair lands at index 2.
        if (n == keys.length) {
            var newKeys = new Object[n == 0 ? 2 : 2 * n];
            var newValues = new Object[n == 0 ? 2 : 2 * n];
            // The copy counts n down to -1, so the appends below index with size rather than n.
            while (n-- > 0) {
                newKeys[n] = keys[n];
                newValues[n] = values[n];
            }
            keys = newKeys;
            values = newValues;
        }
        keys[size] = key;
        values[size] = value;
        size++;
        return null;
    }

    @Override
    public Object remove(Object key) {
        int index = indexOfKey(key);
        if (index == -1) {
            return null;
        }
        Object oldValue = values[index];
        // Entries after index shift left by one; for example with size 4, removing index 1 moves 2
        // entries and then nulls slot 3 so the tail stays null.
        int numMoved = size - index - 1;
        System.arraycopy(keys, index + 1, keys, index, numMoved);
        System.arraycopy(values, index + 1, values, index, numMoved);
        size--;
        keys[size] = null;
        values[size] = null;
        return oldValue;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Collection values() {
        if (valuesView == null) {
            valuesView = new ValuesView(this, 5);
        }
        return valuesView;
    }

    /**
     * Returns the slot of the key or -1; containsKey, put and remove all test for -1.
     */
    public final int indexOfKey(Object key) {
        Object[] keys = this.keys;
        for (int i = size; i-- > 0;) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }
}
