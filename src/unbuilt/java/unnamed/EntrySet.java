/*
 * Entry-set view over an IntKeyHashMap, an open-addressing map in which key 0 marks an empty slot.
 * Because of that, the value for key 0 lives in an extra slot at index capacity, and the
 * containsZeroKey flag records whether it is set. contains and remove hash the key with
 * HashUtils.mix, mask it to a slot and probe linearly until they find the key or an empty slot.
 * Values are compared by reference, not with equals. clear, size, iteration and both spliterators
 * read or change the map itself, so the view tracks the map's current state.
 */
package unnamed;

import java.util.Map;
import java.util.Spliterator;
import java.util.function.Consumer;

public final class EntrySet extends AbstractIntEntrySet implements IntEntrySetInterface {
    public final IntKeyHashMap map;

    public EntrySet(IntKeyHashMap intKeyHashMap) {
        super(0);
        this.map = intKeyHashMap;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            // Null keys and non-Integer keys cannot be in an int-keyed map, so such entries are
            // reported as absent.
            if (entry.getKey() != null && entry.getKey() instanceof Integer) {
                int intValue = ((Integer) entry.getKey()).intValue();
                Object value = entry.getValue();
                IntKeyHashMap intKeyHashMap = this.map;
                // Key 0 cannot sit in the keys array because 0 there means an empty slot, so it is
                // checked against the extra slot at index capacity.
                if (intValue == 0) {
                    // Comparison is by identity: an entry whose value is equal but is a different
                    // object gives false.
                    if (!intKeyHashMap.containsZeroKey || intKeyHashMap.values[intKeyHashMap.capacity] != value) {
                        return false;
                    }
                } else {
                    int[] iArr = intKeyHashMap.keys;
                    int slot = HashUtils.mix(intValue) & intKeyHashMap.mask;
                    int i = iArr[slot];
                    // An empty home slot ends the search, because linear probing would have placed
                    // the key there or later in an unbroken run.
                    if (i == 0) {
                        return false;
                    }
                    if (intValue != i) {
                        int key;
                        do {
                            // Masking wraps the probe around the table; with mask 15, slot 15
                            // moves to slot 0.
                            slot = (slot + 1) & intKeyHashMap.mask;
                            key = iArr[slot];
                            if (key == 0) {
                                return false;
                            }
                        } while (intValue != key);
                        // Probing stops at the first slot that holds the key, and only then is
                        // that slot's value compared.
                        return intKeyHashMap.values[slot] == value;
                    }
                    if (intKeyHashMap.values[slot] != value) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void forEach(Consumer consumer) {
        IntKeyHashMap intKeyHashMap = this.map;
        // The key-0 entry is delivered first, using index capacity to point at the extra slot.
        if (intKeyHashMap.containsZeroKey) {
            consumer.accept(new IntObjectEntry(intKeyHashMap, intKeyHashMap.capacity));
        }
        // Walks slots from capacity-1 down to 0, skipping empty ones, so entries arrive in reverse
        // slot order.
        for (int i = intKeyHashMap.capacity; i != 0; i--) {
            if (intKeyHashMap.keys[i - 1] != 0) {
                consumer.accept(new IntObjectEntry(intKeyHashMap, i - 1));
            }
        }
    }

    @Override
    public final MapEntryIterator objectIterator() {
        return new IntKeyIterator(this.map);
    }

    @Override
    public final boolean remove(Object obj) {
        Map.Entry entry;
        int key;
        if (!(obj instanceof Map.Entry) || (entry = (Map.Entry) obj) == null || entry.getKey() == null || !(entry.getKey() instanceof Integer)) {
            return false;
        }
        int intValue = ((Integer) entry.getKey()).intValue();
        Object value = entry.getValue();
        IntKeyHashMap intKeyHashMap = this.map;
        if (intValue != 0) {
            int[] iArr = intKeyHashMap.keys;
            int slot = HashUtils.mix(intValue) & intKeyHashMap.mask;
            int i = iArr[slot];
            if (i == 0) {
                return false;
            }
            if (intValue != i) {
                do {
                    slot = (slot + 1) & intKeyHashMap.mask;
                    key = iArr[slot];
                    if (key == 0) {
                        return false;
                    }
                } while (intValue != key || intKeyHashMap.values[slot] != value);
                // Removal goes through removeSlot on the map, which owns keeping the probe chains
                // consistent after a slot is freed.
                intKeyHashMap.removeSlot(slot);
                return true;
            } else if (intKeyHashMap.values[slot] != value) {
                return false;
            } else {
                intKeyHashMap.removeSlot(slot);
                return true;
            }
        } else if (!intKeyHashMap.containsZeroKey || intKeyHashMap.values[intKeyHashMap.capacity] != value) {
            return false;
        } else {
            // Key 0 has its own removal path because its value is in the extra slot, not in the
            // probed keys array.
            intKeyHashMap.removeZeroKey();
            return true;
        }
    }

    @Override
    public final int size() {
        // Reads the map's count directly; the view keeps no count of its own.
        return this.map.size;
    }

    @Override
    public final Spliterator spliterator() {
        return objectSpliterator();
    }

    @Override
    public final MapEntrySpliterator objectSpliterator() {
        return new IntKeySpliterator(this.map, 0);
    }
}
