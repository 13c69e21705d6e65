/*
 * Map entry view over one slot of an IdentityIntHashMap. It holds only a slot index and reads and
 * writes the map's key and value arrays directly, so it reflects later changes to that slot.
 */
package unnamed;

import java.util.Map;

public final class IntIntMapEntry implements Map.Entry<Object, Integer>{
    /**
     * index is mutable, so one entry object can be pointed at different slots; the one-argument
     * constructor leaves it at 0.
     */
    public int index;
    public final IdentityIntHashMap map;

    public IntIntMapEntry(IdentityIntHashMap map, int i) {
        this.map = map;
        this.index = i;
    }

    public IntIntMapEntry(IdentityIntHashMap map){
        this.map = map;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
        // Keys are compared by identity (==), which matches identityHashCode in hashCode; the
        // other entry's value is unboxed and compared as an int.
        return map.keyTable[index] == entry.getKey()
                && map.valueTable[index] == (Integer) entry.getValue();
    }

    @Override
    public Object getKey() {
        return map.keyTable[index];
    }

    @Override
    public Integer getValue() {
        return map.valueTable[index];
    }

    @Override
    public int hashCode() {
        // Identity hash of the key XOR the value, e.g. identity hash 5 with value 3 gives 6.
        return System.identityHashCode(map.keyTable[index]) ^ map.valueTable[index];
    }

    @Override
    public Integer setValue(Integer value) {
        int oldValue = map.valueTable[index];
        // Writes through to the map's value array and returns the previous value boxed.
        map.valueTable[index] = value;
        return oldValue;
    }

    @Override
    public String toString() {
        return map.keyTable[index] + "=>" + map.valueTable[index];
    }
}
