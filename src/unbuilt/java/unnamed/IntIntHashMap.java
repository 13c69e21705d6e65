/*
 * Open-addressing int-to-int hash map with linear probing. Key 0 marks an empty slot, so the key-0
 * entry lives in an extra slot at index capacity, flagged by containsNullKey, and missing keys
 * read as 0. put grows the table through rehash when size has reached threshold. Removals halve
 * the table once it has grown past its initial size and size falls below a quarter of threshold.
 * Serialization writes size and then the key-value pairs, and readObject rebuilds the arrays from
 * them.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class IntIntHashMap extends AbstractIntMap2 implements Cloneable {
    private static final long serialVersionUID = 0L;
    /**
     * Number of regular slots; keys and values hold capacity + 1 entries, and the last one is kept
     * for key 0.
     */
    public transient int capacity;
    public transient int mask;
    /**
     * A slot whose key is 0 is empty, and every probe loop stops at the first empty slot.
     */
    public transient int[] keys;
    public transient int[] values;
    // The key 0 is kept in the extra slot at index capacity.
    public transient boolean containsNullKey;
    public transient int threshold;
    /**
     * Counts every entry, including the key-0 entry; it is the only non-transient instance field
     * here, so default serialization writes just this.
     */
    public int size;
    public final transient int initialCapacity;

    public transient KeySetView keySetView;
    public transient ValuesView valuesView;
    public transient Int2IntEntrySet entrySetView;

    public IntIntHashMap() {
        capacity = HashUtil.arraySize(0.75F, 16);
        initialCapacity = capacity;
        mask = capacity - 1;
        threshold = HashUtil.maxFill(0.75F, capacity);
        keys = new int[capacity + 1];
        values = new int[capacity + 1];
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        threshold = HashUtil.maxFill(0.75F, capacity = HashUtil.arraySize(0.75F, size));
        mask = capacity - 1;
        keys = new int[capacity + 1];
        values = new int[capacity + 1];

        for (int j = size; j-- != 0; ) {
            int k = s.readInt();
            int v = s.readInt();
            int i;
            if (k != 0) {
                // Stored keys are distinct, so each one probes from its mixed hash to the first
                // empty slot with no equality test.
                for (i = HashUtil.mix(k) & mask; keys[i] != 0; i = i + 1 & mask)
                    ;
            } else {
                i = capacity;
                containsNullKey = true;
            }
            keys[i] = k;
            values[i] = v;
        }
    }

    private void writeObject(ObjectOutputStream s) throws IOException {
        int[] k = keys;
        int[] v = values;
        // KeyIterator's nextEntry yields slot indexes, which are used to read each key and value
        // straight from the arrays.
        IntIteratorBase i = new KeyIterator(this);
        s.defaultWriteObject();

        int j = size;
        while (j-- != 0) {
            int e = i.nextEntry();
            s.writeInt(k[e]);
            s.writeInt(v[e]);
        }

    }

    /**
     * Callers must check containsNullKey first, because size is decremented unconditionally; the
     * old value stays in slot capacity.
     */
    public final int removeNullKey() {
        containsNullKey = false;
        int oldValue = values[capacity];
        --size;
        // Halves the table only above the initial capacity and above 16; for example, capacity 64
        // with threshold 48 shrinks to 32 once size drops below 12.
        if (capacity > initialCapacity && size < threshold / 4 && capacity > 16) {
            rehash(capacity / 2);
        }

        return oldValue;
    }

    @Override
    public final void clear() {
        // Zeroing the keys marks every slot empty; the values stay in place but can't be reached,
        // and containsValue skips them.
        if (size != 0) {
            size = 0;
            containsNullKey = false;
            Arrays.fill(keys, 0);
        }
    }

    @Override
    public final Object clone() {
        IntIntHashMap c;
        try {
            c = (IntIntHashMap)super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }

        // Cached views refer to the source map, so the copy drops them and takes its own copies of
        // the arrays.
        c.entrySetView = null;
        c.valuesView = null;
        c.keySetView = null;
        c.containsNullKey = this.containsNullKey;
        c.keys = this.keys.clone();
        c.values = this.values.clone();
        return c;
    }

    @Override
    public final int hashCode() {
        int h = 0;
        // Sums key ^ value over occupied regular slots, then adds the key-0 value; for example,
        // {1->2, 0->5} gives (1 ^ 2) + 5 = 8. j counts regular entries only, so the scan stops
        // after the last one.
        int j = containsNullKey ? size - 1 : size;
        int i = 0;

        while (j-- != 0) {
            while (keys[i] == 0) {
                ++i;
            }

            h += keys[i] ^ values[i];
            ++i;
        }

        if (containsNullKey) {
            h += values[capacity];
        }

        return h;
    }

    @Override
    public final int get(int k) {
        if (k == 0) {
            return containsNullKey ? values[capacity] : 0;
        } else {
            int[] keys = this.keys;
            int i;
            int curr;
            // Probes from HashUtil.mix(k) & mask, wrapping through the mask, until it finds the
            // key or an empty slot; a miss returns 0, which looks the same as a stored 0.
            if ((curr = keys[i = HashUtil.mix(k) & mask]) == 0) {
                return 0;
            } else if (k == curr) {
                return values[i];
            } else {
                while ((curr = keys[i = i + 1 & mask]) != 0) {
                    if (k == curr) {
                        return values[i];
                    }
                }

                return 0;
            }
        }
    }

    @Override
    public final int put(int k, int v) {
        int pos;
        // The labelled block settles pos: a non-negative slot index for an existing key, or -(free
        // index + 1) for a new one.
        l1: {
            int curr;
            if (k == 0) {
                if (containsNullKey) {
                    pos = capacity;
                    break l1;
                }

                pos = -(capacity + 1);
            } else {
                int[] keys = this.keys;
                if ((curr = keys[pos = HashUtil.mix(k) & this.mask]) != 0) {
                    if (k == curr) {
                        break l1;
                    }

                    while ((curr = keys[pos = pos + 1 & this.mask]) != 0) {
                        if (k == curr) {
                            break l1;
                        }
                    }
                }

                // A negative position marks a free slot for insertion.
                ++pos;
                pos = -pos;
            }
        }

        if (pos < 0) {
            // Undoes the encoding; for example, free slot 5 arrives as -6, and -(capacity + 1)
            // becomes the key-0 slot.
            pos = -pos - 1;
            if (pos == capacity) {
                containsNullKey = true;
            }

            keys[pos] = k;
            values[pos] = v;
            // Compares size before incrementing: with threshold 12, adding a 13th entry (old size
            // 12) grows the table to arraySize(0.75, 13).
            if (size++ >= threshold) {
                rehash(HashUtil.arraySize(0.75F, size + 1));
            }

            return 0;
        } else {
            int oldValue = values[pos];
            values[pos] = v;
            return oldValue;
        }
    }

    @Override
    public final int remove(int k) {
        if (k == 0) {
            return containsNullKey ? removeNullKey() : 0;
        } else {
            int[] keys = this.keys;
            int pos;
            int curr;
            // Regular keys are deleted through shiftKeys, which closes the gap so later lookups in
            // the same chain still reach their keys; absent keys return 0.
            if ((curr = keys[pos = HashUtil.mix(k) & mask]) == 0) {
                return 0;
            } else if (k == curr) {
                return shiftKeys(pos);
            } else {
                while ((curr = keys[pos = pos + 1 & mask]) != 0) {
                    if (k == curr) {
                        return shiftKeys(pos);
                    }
                }

                return 0;
            }
        }
    }

    @Override
    public final boolean containsKey(int k) {
        boolean res;
        int[] keys;
        if (k == 0) {
            res = containsNullKey;
        } else {
            keys = this.keys;
            int pos;
            int curr;
            search: {
                if ((curr = keys[pos = HashUtil.mix(k) & mask]) == 0) {
                    res = false;
                } else {
                    if (k == curr) {
                        res = true;
                        break search;
                    }

                    do {
                        pos = pos + 1 & mask;
                    } while((curr = keys[pos]) != 0 && k != curr);

                    res = k == curr;
                }
            }
        }

        return res;
    }

    @Override
    public final boolean containsValue(int v) {
        int[] values = this.values;
        int[] keys = this.keys;
        // Checks key 0 first, then scans regular slots downward, testing values only where the key
        // is non-zero, because emptied slots keep their old values.
        if (containsNullKey && values[capacity] == v) {
            return true;
        } else {
            int i = capacity;
            while (i-- != 0) {
                if (keys[i] != 0 && values[i] == v) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final Set keySet() {
        return this.keySetView == null ? (this.keySetView = new KeySetView(this, 0)) : this.keySetView;
    }

    @Override
    public final void putAll(Map map) {
        int newCapacity;
        if (0.75F <= 0.5D) {
            newCapacity = HashUtil.arraySize(0.75F, map.size());
            if (newCapacity > this.capacity) {
                this.rehash(newCapacity);
            }
        } else {
            // Grow ahead of time to fit the current and the incoming entries.
            newCapacity = (int) Math.min(1073741824L, Math.max(2L, HashUtil.nextPowerOfTwo((long) Math.ceil((long) (map.size() + this.size) / 0.75F))));
            // For example, 10 current plus 20 incoming entries give ceil(30 / 0.75) = 40, which
            // goes through HashUtil.nextPowerOfTwo and is clamped to [2, 1073741824]; this step
            // only grows the table, never shrinks it.
            if (newCapacity > this.capacity) {
                this.rehash(newCapacity);
            }
        }

        super.putAll(map);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    /**
     * Moves every regular entry into new arrays of newN + 1 slots, scanning the old table downward
     * from capacity; pos counts the entries left, so the scan ends once all are placed.
     */
    public final void rehash(int newN) {
        int[] key = this.keys;
        int[] value = this.values;
        int mask = newN - 1;
        int[] newKey = new int[newN + 1];
        int[] newValue = new int[newN + 1];
        int i = capacity;
        int pos = containsNullKey ? size - 1 : size;

        while (pos-- != 0) {
            while (key[--i] == 0) {
                ;
            }

            int j;
            // No equality test is needed: each key takes the first empty slot at or after its new
            // home.
            if (newKey[j = HashUtil.mix(key[i]) & mask] != 0) {
                while (newKey[j = j + 1 & mask] != 0) {
                    ;
                }
            }

            newKey[j] = key[i];
            newValue[j] = value[i];
        }

        newValue[newN] = value[capacity];
        capacity = newN;
        this.mask = mask;
        this.keys = newKey;
        this.values = newValue;
        this.threshold = HashUtil.maxFill(0.75F, capacity);
    }

    // Removes the entry at pos and moves later entries of the probe chain back into the gap.
    public final int shiftKeys(int pos) {
        int oldValue = this.values[pos];
        --this.size;
        int[] keys = this.keys;

        while(true) {
            int next = pos + 1 & this.mask;
            int curr;

            while(true) {
                if ((curr = keys[next]) == 0) {
                    keys[pos] = 0;
                    if (this.capacity > this.initialCapacity && this.size < this.threshold / 4 && this.capacity > 16) {
                        this.rehash(this.capacity / 2);
                    }

                    return oldValue;
                }

                int slot = HashUtil.mix(curr) & this.mask;
                // The entry at next may move into pos only if its home slot lies cyclically
                // outside (pos, next]; otherwise it would sit before its home and lookups would
                // miss it. For example, with pos 2 and next 4, home 1 moves and home 3 stays.
                if (pos <= next) {
                    if (pos >= slot || slot > next) {
                        break;
                    }
                } else if (pos >= slot && slot > next) {
                    break;
                }

                ++next;
                next &= this.mask;
            }

            // Fills the hole with the moved entry; its old slot becomes the next hole to fill.
            keys[pos] = curr;
            this.values[pos] = this.values[next];
            pos = next;
        }
    }

    @Override
    public final Collection values() {
        return this.valuesView == null ? (this.valuesView = new ValuesView(this, 0)) : this.valuesView;
    }

    @Override
    public final LongSet int2IntEntrySet() {
        return this.entrySetView == null ? (this.entrySetView = new Int2IntEntrySet(this)) : this.entrySetView;
    }
}
