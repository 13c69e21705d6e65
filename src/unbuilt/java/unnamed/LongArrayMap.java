/*
 * Maps long keys to objects with two parallel arrays that are scanned linearly. Entries occupy
 * indices 0 to count-1 in insertion order: put appends or overwrites in place, remove shifts later
 * entries down, and lookups scan from the end. Entry, key and value views are created on first use
 * and cached. Custom serialization writes only the live key-value pairs.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Objects;

public final class LongArrayMap extends AbstractLongMap implements Cloneable {
    private static final long serialVersionUID = 1L;

    /**
     * Number of live entries; slots from count onward are spare capacity. It is the one serialized
     * instance field, so readObject uses it to size the arrays.
     */
    public int count;
    public transient LongEntryIterator entries;
    public transient LongValueIterator keys;
    public transient ValuesWrapper valueCollection;

    public transient long[] keyArray;
    public transient Object[] valueArray;

    public LongArrayMap() {
        keyArray = HashUtils.EMPTY_LONGS;
        valueArray = ActivityLauncher.EMPTY_VALUES;
    }

    // Allocates the backing arrays with room for i entries.
    public LongArrayMap(int i) {
        keyArray = new long[i];
        valueArray = new Object[i];
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        // Arrays are recreated at exactly count length, so a deserialized map has no spare
        // capacity until the next put grows it.
        keyArray = new long[count];
        valueArray = new Object[count];
        for (int i = 0; i < count; i++) {
            keyArray[i] = stream.readLong();
            valueArray[i] = stream.readObject();
        }
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        int c = count;
        for (int i = 0; i < c; i++) {
            stream.writeLong(keyArray[i]);
            stream.writeObject(valueArray[i]);
        }
    }

    @Override
    public final LongSet entrySet() {
        if (entries == null) {
            entries = new LongEntryIterator(this, 0);
        }
        return entries;
    }

    @Override
    public final boolean containsKey(long key) {
        return indexOfKey(key) != -1;
    }

    @Override
    public final Object put(long key, Object value) {
        // An existing key keeps its slot and returns its old value; a new key is appended and
        // returns null.
        int i = indexOfKey(key);

        if (i != -1) {
            Object oldValue = valueArray[i];
            valueArray[i] = value;
            return oldValue;
        }

        int c = count;

        if (c == keyArray.length) {
            // Capacity doubles, starting at 2 when empty: a map holding 2 entries at capacity 2
            // grows to 4 on the third put and copies both entries.
            int newSize = c == 0 ? 2 : 2 * c;
            long[] newKeys = new long[newSize];
            Object[] newValues = new Object[newSize];

            for (int j = c; j != 0; j--) {
                newKeys[j - 1] = keyArray[j - 1];
                newValues[j - 1] = valueArray[j - 1];
            }

            keyArray = newKeys;
            valueArray = newValues;
        }

        keyArray[c] = key;
        valueArray[c] = value;
        count = c + 1;
        return null;
    }

    @Override
    public final void clear() {
        // Only values are nulled so the map stops referencing them; old keys stay in keyArray but
        // lie beyond count and are never read.
        for (int i = count; i != 0; i--) {
            valueArray[i - 1] = null;
        }
        count = 0;
    }

    @Override
    public final Object clone() {
        LongArrayMap map;
        try {
            map = (LongArrayMap) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
        // Arrays are copied so the clone's puts and removes leave this map unchanged, though the
        // value objects are shared; cached views are dropped because they refer to the original
        // map.
        map.keyArray = keyArray.clone();
        map.valueArray = valueArray.clone();
        map.entries = null;
        map.keys = null;
        map.valueCollection = null;
        return map;
    }

    @Override
    public final boolean containsValue(Object value) {
        for (int i = count; i != 0; i--) {
            if (Objects.equals(valueArray[i - 1], value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object remove(long key) {
        int i = indexOfKey(key);
        if (i == -1) {
            return null;
        }
        Object oldValue = valueArray[i];
        // For example, with count 5, removing index 1 moves the 3 entries at indices 2 to 4 down
        // one slot, keeping insertion order.
        int moveCount = count - i - 1;
        System.arraycopy(keyArray, i + 1, keyArray, i, moveCount);
        System.arraycopy(valueArray, i + 1, valueArray, i, moveCount);
        count--;
        // The freed last value slot is nulled so the removed object is not kept reachable.
        valueArray[count] = null;
        return oldValue;
    }

    @Override
    public final Object get(long key) {
        long[] keys = keyArray;
        // Returns null both for a missing key and for a key mapped to null; containsKey tells them
        // apart.
        for (int i = count; i != 0; i--) {
            if (keys[i - 1] == key) {
                return valueArray[i - 1];
            }
        }
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return count == 0;
    }

    @Override
    public final KeySetView keySet() {
        if (keys == null) {
            keys = new LongValueIterator(this, 3);
        }
        return keys;
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    public final ValueCollection values() {
        if (valueCollection == null) {
            valueCollection = new ValuesWrapper(this, 2);
        }
        return valueCollection;
    }

    /**
     * put never adds a key twice, so the first match found is the only one; -1 marks absence for
     * put, remove and containsKey.
     */
    public final int indexOfKey(long key) {
        long[] keys = keyArray;
        for (int i = count; i != 0; i--) {
            if (keys[i - 1] == key) {
                return i - 1;
            }
        }
        return -1;
    }
}
