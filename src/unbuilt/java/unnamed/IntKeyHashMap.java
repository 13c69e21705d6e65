/*
 * Maps int keys to object values in two parallel arrays of length capacity + 1, where a key of 0
 * in the keys array marks a free slot. Every lookup, insert and removal hashes the key with
 * HashUtils.mix, masks it with capacity - 1, and probes forward one slot at a time until it finds
 * the key or a free slot. The code therefore relies on capacity being a power of two and on at
 * least one free slot remaining. The table grows once size reaches maxFill. It halves, while above
 * its starting capacity and above 16, when removals leave size below a quarter of maxFill. Removal
 * shifts later entries back so no probe chain is cut, and serialization stores only size and the
 * entries.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Open-addressing map with int keys and linear probing. The key 0 is kept
 * in the extra slot at index {@code capacity}.
 */
public final class IntKeyHashMap extends AbstractIntMap implements Cloneable {
    private static final long serialVersionUID = 0L;

    public transient EntrySet entrySet;
    /**
     * Capacity set by the constructor; halving only happens while capacity is above this value.
     */
    public final transient int defaultCapacity;
    /**
     * True when key 0 is present; its value then sits at values[capacity] and counts toward size.
     */
    public transient boolean hasZeroKey;
    /**
     * Entry keys, with 0 meaning empty; slot capacity belongs to key 0 and always holds 0.
     */
    public transient int[] keys;
    public transient KeySetView keySet;
    /**
     * Always capacity - 1, used to wrap probe positions around the end of the table.
     */
    public transient int mask;
    /**
     * An insert of a new key that finds size already at or above this value grows the table
     * afterwards; it is recomputed from capacity on every rehash.
     */
    public transient int maxFill;
    /**
     * The only non-transient field, so defaultWriteObject stores just the count and readObject
     * sizes the new table from it.
     */
    public int size;
    public transient Object[] values;
    public transient ValuesView2 valuesView;

    /**
     * Number of hashed slots; it must be a power of two for mask to work.
     */
    public transient int capacity;

    /**
     * Starts with the table size HashUtils gives for 16 entries at load 0.75, and both arrays get
     * one extra slot for key 0.
     */
    public IntKeyHashMap() {
        int f = HashUtils.tableSize(0.75f, 16);
        this.defaultCapacity = this.capacity = f;
        this.mask = f - 1;
        this.maxFill = HashUtils.maxFill(0.75f, f);
        this.keys = new int[f + 1];
        this.values = new Object[f + 1];
    }

    /**
     * The default read restores only size. The table is sized for that count, then size key/value
     * pairs are read and placed by the same probing as put, with key 0 going to slot capacity.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        int tableSize = HashUtils.tableSize(0.75f, this.size);
        this.capacity = tableSize;
        this.maxFill = HashUtils.maxFill(0.75f, tableSize);
        this.mask = this.capacity - 1;
        int[] iArr = new int[this.capacity + 1];
        this.keys = iArr;
        Object[] objArr = new Object[this.capacity + 1];
        this.values = objArr;
        int i = this.size;
        while (true) {
            int i2 = i - 1;
            if (i == 0) {
                return;
            }
            int readInt = stream.readInt();
            Object readObject = stream.readObject();
            int i3 = this.capacity;
            if (readInt != 0) {
                i3 = HashUtils.mix(readInt) & this.mask;
                while (iArr[i3] != 0) {
                    i3 = (i3 + 1) & this.mask;
                }
            } else {
                this.hasZeroKey = true;
            }
            iArr[i3] = readInt;
            objArr[i3] = readObject;
            i = i2;
        }
    }

    /**
     * Writes size through defaultWriteObject, then one int key and one value per entry. The
     * iterator yields slot indexes, and the key-then-value order matches what readObject reads.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        int[] iArr = this.keys;
        Object[] objArr = this.values;
        IntIterator2 it = new IntKeyIterator(this);
        stream.defaultWriteObject();
        int i = this.size;
        while (true) {
            int i2 = i - 1;
            if (i == 0) {
                return;
            }
            int next = it.next();
            stream.writeInt(iArr[next]);
            stream.writeObject(objArr[next]);
            i = i2;
        }
    }

    /**
     * Callers check hasZeroKey first. This clears the extra slot, then may halve the table under
     * the same rule as removeSlot.
     */
    public final Object removeZeroKey() {
        this.hasZeroKey = false;
        Object[] objArr = this.values;
        Object obj = objArr[this.capacity];
        objArr[this.capacity] = null;
        this.size--;
        if (this.capacity > this.defaultCapacity && this.size < this.maxFill / 4 && this.capacity > 16) {
            rehash(this.capacity / 2);
        }
        return obj;
    }

    /**
     * Returns the previous value, or null for a new key, so the result cannot tell a key mapped to
     * null from an absent one. Trace: if key 7 lands on slot 3, slots 3 and 4 hold other keys, and
     * slot 5 is free, the probe stops with index -6, which becomes slot 5 below.
     */
    @Override
    public final Object put(int key, Object value) {
        int index;
        Object oldValue;
        if (key != 0) {
            int[] iArr = this.keys;
            int k = HashUtils.mix(key) & this.mask;
            int i = iArr[k];
            if (i != 0) {
                if (key != i) {
                    do {
                        k = this.mask & (k + 1);
                        i = iArr[k];
                        if (i == 0) {
                            break;
                        }
                    } while (key != i);
                }
            }
            // A negative index encodes the free slot where the key is to be inserted
            index = i != 0 ? k : -(k + 1);
        } else {
            // Key 0 never probes: it either updates slot capacity or inserts there, encoded as
            // -(capacity + 1).
            index = this.hasZeroKey ? this.capacity : -(this.capacity + 1);
        }
        if (index < 0) {
            int i2 = (-index) - 1;
            if (i2 == this.capacity) {
                this.hasZeroKey = true;
            }
            this.keys[i2] = key;
            this.values[i2] = value;
            int i3 = this.size;
            this.size = i3 + 1;
            // The check uses the size before this insert. With maxFill 12, the insert that finds
            // 12 entries stores the 13th, then rehashes to the table size for 14 entries.
            if (i3 >= this.maxFill) {
                oldValue = null;
                rehash(HashUtils.tableSize(0.75f, i3 + 2));
            } else
                oldValue = null;
        } else {
            Object[] objArr = this.values;
            Object obj = objArr[index];
            objArr[index] = value;
            oldValue = obj;
        }
        return oldValue;
    }

    /**
     * Keeps the current capacity; an already empty map is left untouched.
     */
    @Override
    public final void clear() {
        if (this.size != 0) {
            this.size = 0;
            this.hasZeroKey = false;
            Arrays.fill(this.keys, 0);
            Arrays.fill(this.values, null);
        }
    }

    /**
     * The arrays are copied, but the stored values are shared with this map. The cached views are
     * dropped so the clone builds its own on first use.
     */
    @Override
    public final Object clone() {
        IntKeyHashMap cloned;
        try {
            cloned = (IntKeyHashMap) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
        cloned.keySet = null;
        cloned.valuesView = null;
        cloned.entrySet = null;
        cloned.hasZeroKey = this.hasZeroKey;
        cloned.keys = (int[]) this.keys.clone();
        cloned.values = (Object[]) this.values.clone();
        return cloned;
    }

    /**
     * Compares by identity (==), not equals. It checks the key-0 slot first, then every hashed
     * slot from the top down, skipping free ones.
     */
    @Override
    public final boolean containsValue(Object value) {
        Object[] objArr = this.values;
        int[] iArr = this.keys;
        if (this.hasZeroKey && objArr[this.capacity] == value) {
            return true;
        }
        int i = this.capacity;
        while (true) {
            int i2 = i - 1;
            if (i == 0) {
                return false;
            }
            if (iArr[i2] != 0) {
                if (objArr[i2] == value) {
                    return true;
                }
            }
            i = i2;
        }
    }

    /**
     * Returns null both for an absent key and for a key mapped to null; the probe ends at the
     * first free slot or at a match.
     */
    @Override
    public final Object get(int i) {
        if (i != 0) {
            int[] iArr = this.keys;
            int a = HashUtils.mix(i) & this.mask;
            int i2 = iArr[a];
            if (i2 != 0) {
                if (i == i2) {
                    return this.values[a];
                }
                do {
                    int a2 = this.mask & (a + 1);
                    int i3 = iArr[a2];
                    if (i3 == 0) {
                        return null;
                    }
                    if (i == i3) {
                        return this.values[a2];
                    }
                    a = a2;
                } while (1 != 0);
            }
            return null;
        }
        return this.hasZeroKey ? this.values[this.capacity] : null;
    }

    /**
     * Sums key XOR the value's identity hash over entries with nonzero keys, counting a null value
     * or this map itself as 0; key 0 adds only its value's identity hash. For example, key 3
     * mapped to null adds 3. The scan runs forward from slot 0 and stops once every entry other
     * than key 0 has been counted.
     */
    @Override
    public final int hashCode() {
        int i;
        if (this.hasZeroKey) {
            i = this.size - 1;
        } else {
            i = this.size;
        }
        int pos = 0;
        int hash = 0;
        while (true) {
            int i5 = i - 1;
            if (i == 0) {
                break;
            }
            int key;
            while (true) {
                key = this.keys[pos];
                if (key != 0) {
                    break;
                }
                pos++;
            }
            Object obj = this.values[pos];
            if (this != obj) {
                key ^= obj == null ? 0 : System.identityHashCode(obj);
            }
            hash += key;
            pos++;
            i = i5;
        }
        if (this.hasZeroKey) {
            Object obj2 = this.values[this.capacity];
            hash += obj2 != null ? System.identityHashCode(obj2) : 0;
        }
        return hash;
    }

    /**
     * Uses the same probe as get but reports presence, so a key mapped to null still counts as
     * contained.
     */
    @Override
    public final boolean containsKey(int key) {
        if (key != 0) {
            int[] iArr = this.keys;
            int k = HashUtils.mix(key) & this.mask;
            int i = iArr[k];
            if (i != 0) {
                if (key != i) {
                    do {
                        k = (k + 1) & this.mask;
                        i = iArr[k];
                        if (i == 0) {
                            return false;
                        }
                    } while (key != i);
                }
                return true;
            }
            return false;
        }
        return this.hasZeroKey;
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    /**
     * Created on the first call and reused; clone clears this cache so a copy never hands out
     * views of the original.
     */
    @Override
    public final Set keySet() {
        if (this.keySet == null) {
            this.keySet = new KeySetView(this, 2);
        }
        return this.keySet;
    }

    @Override
    public final void putAll(Map map) {
        int fillFactorCapacity;
        if (0.75f <= 0.5f) {
            int size = map.size();
            fillFactorCapacity = HashUtils.tableSize(0.75f, size);
            if (fillFactorCapacity > this.capacity) {
                rehash(fillFactorCapacity);
            }
        } else {
            // Grows once, up front, to a power-of-two size for both maps' entries at load 0.75,
            // clamped between 2 and 1073741824, so the inserts that follow do not rehash
            // repeatedly. For example, 10 entries plus a 20-entry map give ceil(30 / 0.75) = 40
            // before rounding.
            fillFactorCapacity =
                    (int) Math.min(1073741824L, Math.max(2L, HashUtils.nextPowerOfTwo((long) Math.ceil(((long) (map
                            .size() + this.size)) / 0.75f))));
            if (fillFactorCapacity > this.capacity) {
                rehash(fillFactorCapacity);
            }
        }
        super.putAll(map);
    }

    /**
     * A found hashed key is removed by removeSlot and key 0 by removeZeroKey; otherwise null is
     * returned and nothing changes.
     */
    @Override
    public final Object remove(int i) {
        if (i != 0) {
            int[] iArr = this.keys;
            int a = HashUtils.mix(i) & this.mask;
            int i2 = iArr[a];
            if (i2 != 0) {
                if (i == i2) {
                    return removeSlot(a);
                }
                while (true) {
                    int a2 = this.mask & (a + 1);
                    int i3 = iArr[a2];
                    if (i3 == 0) {
                        return null;
                    }
                    if (i == i3) {
                        return removeSlot(a2);
                    }
                    a = a2;
                }
            }
            return null;
        }
        return this.hasZeroKey ? removeZeroKey() : null;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Collection values() {
        if (this.valuesView == null) {
            this.valuesView = new ValuesView2(this, 0);
        }
        return this.valuesView;
    }

    @Override
    public final KeySet intEntrySet() {
        if (this.entrySet == null) {
            this.entrySet = new EntrySet(this);
        }
        return this.entrySet;
    }

    /**
     * Requires newCapacity to be a power of two above the entry count. Walks the old slots
     * downward from capacity - 1 and stops after the number of nonzero-key entries, reinserting
     * each by probing the new table.
     */
    public final void rehash(int newCapacity) {
        int j;
        int i;
        int[] oldKeys = this.keys;
        Object[] oldValues = this.values;
        int newMask = newCapacity - 1;
        int[] newKeys = new int[newCapacity + 1];
        Object[] newValues = new Object[newCapacity + 1];

        j = this.capacity;

        int remaining = this.hasZeroKey ? this.size - 1 : this.size;
        while (remaining-- != 0) {
            do {
                --j;
            } while (oldKeys[j] == 0);
            int pos = newMask & HashUtils.mix(i = oldKeys[j]);
            if (newKeys[pos] != 0) {
                do {
                    pos = newMask & (pos + 1);
                } while (newKeys[pos] != 0);
            }
            newKeys[pos] = i;
            newValues[pos] = oldValues[j];
        }
        // The extra slot's key is always 0, so only its value needs copying; it is null when key 0
        // is absent.
        newValues[newCapacity] = oldValues[this.capacity];
        this.capacity = newCapacity;
        this.mask = newMask;
        this.maxFill = HashUtils.maxFill(0.75f, this.capacity);
        this.keys = newKeys;
        this.values = newValues;
    }

    /** Removes the entry at {@code pos} and shifts following entries back to close the gap. */
    public final Object removeSlot(int pos) {
        Object[] objArr = this.values;
        Object obj = objArr[pos];
        objArr[pos] = null;
        this.size--;
        int[] iArr = this.keys;
        // i is the current gap; each round looks for a later entry that may move into it.
        int i = pos;
        while (true) {
            int i2 = this.mask & (i + 1);
            int i3;
            while (true) {
                i3 = iArr[i2];
                if (i3 == 0) {
                    // Reaching a free slot ends the chain: the last gap is emptied, then the table
                    // may halve under the same rule as removeZeroKey.
                    iArr[i] = 0;
                    this.values[i] = null;
                    if (this.capacity > this.defaultCapacity && this.size < this.maxFill / 4 && this.capacity > 16) {
                        rehash(this.capacity / 2);
                    }
                    return obj;
                }
                int a = this.mask & HashUtils.mix(i3);
                // Breaks, moving the entry at i2 into the gap, when the gap lies cyclically
                // between the entry's home slot a and i2; otherwise that entry must stay. Example
                // with mask 15: with the gap at 5, a key in slot 6 whose home is 6 stays, while a
                // key in slot 7 whose home is 4 moves to 5, and 7 becomes the gap.
                if (i <= i2 ? i >= a || a > i2 : i >= a && a > i2) {
                    break;
                }
                i2 = (i2 + 1) & this.mask;
            }
            iArr[i] = i3;
            Object[] objArr2 = this.values;
            objArr2[i] = objArr2[i2];
            i = i2;
        }
    }
}
