/*
 * Presents one slot of a map's parallel key and value arrays as a Map.Entry, reading and writing
 * the arrays at index on each call. kind 0 means the source is a LinkedHashMapTable, and any other
 * kind means an OpenAddressingHashMap. Every method switches on kind before casting.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class ArrayMapEntry implements KeyValueEntry, Map.Entry {
    public final MapTable source;
    public final int kind;
    /**
     * Not final, so a caller can move the entry to another slot. The second constructor leaves it
     * at 0 until it is set.
     */
    public int index;

    public ArrayMapEntry(MapTable source, int index, int kind) {
        this.kind = kind;
        this.source = source;
        this.index = index;
    }

    public ArrayMapEntry(MapTable source, int kind) {
        this.kind = kind;
        this.source = source;
    }


    @Override
    public final boolean equals(Object o) {

        // Equality follows the Map.Entry rule: key and value must both match via Objects.equals,
        // so nulls compare equal. Anything that is not a Map.Entry gives false.
        switch(kind) {

            case 0: {
                if(o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry)o;
                    LinkedHashMapTable map = (LinkedHashMapTable)source;
                    return Objects.equals(map.keyTable[index], entry.getKey()) && Objects.equals(map.valueTable[index], entry.getValue());
                }

                break;
            }

            default: {
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    OpenAddressingHashMap map = (OpenAddressingHashMap)source;

                    if (Objects.equals(map.keyTable[index], entry.getKey()) && Objects.equals(map.valueTable[index], entry.getValue())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }


    @Override
    public final Object getKey() {
        // Reads the current slot, so the result changes if index or the table contents change.
        switch(kind) {
            case 0: {
                return ((LinkedHashMapTable)source).keyTable[index];
            }

            default: {
                return ((OpenAddressingHashMap)source).keyTable[index];
            }
        }
    }

    @Override
    public final Object getValue() {
        switch(kind) {
            case 0: {
                return ((LinkedHashMapTable)source).valueTable[index];
            }

            default: {
                return ((OpenAddressingHashMap)source).valueTable[index];
            }
        }
    }


    @Override
    public final int hashCode() {
        // Uses the Map.Entry hash: the key hash XOR the value hash, with null counting as 0. For
        // key "a" (hash 97) and a null value this gives 97 ^ 0 = 97.
        switch(kind) {
            case 0: {
                LinkedHashMapTable map = (LinkedHashMapTable)source;
                return (map.keyTable[index] == null ? 0 : map.keyTable[index].hashCode()) ^ (map.valueTable[index] == null ? 0 : map.valueTable[index].hashCode());
            }

            default: {
                OpenAddressingHashMap map = (OpenAddressingHashMap)source;
                return (map.keyTable[index] == null ? 0 : map.keyTable[index].hashCode()) ^ (map.valueTable[index] == null ? 0 : map.valueTable[index].hashCode());
            }
        }
    }


    @Override
    public final Object setValue(Object value) {
        // Writes through to the backing value array, so the map sees the change, and returns the
        // value that was there before.
        switch(kind) {
            case 0: {
                Object o = ((LinkedHashMapTable)source).valueTable[index];
                ((LinkedHashMapTable)source).valueTable[index] = value;

                return o;
            }

            default: {
                OpenAddressingHashMap map = ((OpenAddressingHashMap)source);
                Object old = map.valueTable[index];
                map.valueTable[index] = value;

                return old;
            }
        }
    }

    @Override
    public final String toString() {
        // Formats the entry as key=>value, for example a=>1, rather than the key=value form of
        // standard map entries.
        switch(kind) {
            case 0: {
                LinkedHashMapTable map = (LinkedHashMapTable)source;
                return map.keyTable[index] + "=>" + map.valueTable[index];
            }

            default: {
                OpenAddressingHashMap map = (OpenAddressingHashMap)source;
                return map.keyTable[index] + "=>" + map.valueTable[index];
            }
        }
    }
}
