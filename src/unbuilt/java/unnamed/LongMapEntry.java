/*
 * Live entry view over one slot of a map that keeps keys and primitive long values in parallel
 * arrays. Reads and writes go straight to the map's arrays at index, so the entry changes whenever
 * that slot changes.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

@SuppressWarnings("unchecked")
public final class LongMapEntry implements ObjectLongEntry, Map.Entry {
    /**
     * Public and mutable, so the same entry object can be pointed at another slot.
     */
    public int index;
    public final LongKeyArrayMap map;

    public LongMapEntry(LongKeyArrayMap longKeyArrayMap) {
        this.map = longKeyArrayMap;
    }

    public LongMapEntry(LongKeyArrayMap longKeyArrayMap, int i) {
        this.map = longKeyArrayMap;
        this.index = i;
    }

    @Override
    public final Object getKey() {
        return map.keys[index];
    }

    @Override
    public final Long getValue() {
        return map.values[index];
    }

    @Override
    public final long getPrimitiveValue() {
        return map.values[index];
    }

    @Override
    public final Object setValue(Object value) {
        // The value must be a non-null Long; it is unboxed and written, and the previous value is
        // returned boxed.
        return this.putBoxed((Long) value);
    }

    @Override
    public final long put(long value) {
        long v = map.values[index];
        map.values[index] = value;
        return v;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) object;
        // Matches any Map.Entry with an equal key whose value, cast to Long, holds the same
        // number; a null or non-Long value there throws instead of returning false.
        return Objects.equals(map.keys[index], entry.getKey())
                && map.values[index] == ((Long) entry.getValue()).longValue();
    }

    @Override
    public final Long putBoxed(Long value) {
        return put(value);
    }

    @Override
    public final int hashCode() {
        Object object = map.keys[index];
        long value = map.values[index];
        int hashCode = object == null ? 0 : object.hashCode();
        return hashCode ^ HashUtils.longHash(value);
    }

    @Override
    public final String toString() {
        return map.keys[index] + "=>" + map.values[index];
    }
}
