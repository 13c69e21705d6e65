/*
 * Map from objects, compared by identity, to int values, stored in open-addressing tables with
 * linear probing and a 0.75 load factor. keyTable and valueTable have tableSize + 1 slots: the
 * last one holds the null key's value, flagged by containsNullKey, and an empty key slot marks a
 * free slot elsewhere. Lookups start at the mixed identity hash masked to the table and probe
 * forward until they find the key or a free slot. Removal shifts later entries back instead of
 * leaving markers, and the table grows in putInt and shrinks after removals through rehash. Absent
 * keys read as 0, and the key, value and entry views are created on first use and cached.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class IdentityIntHashMap extends BaseObjectIntMap implements Cloneable {
    private static final long serialVersionUID = 0L;
    public transient boolean containsNullKey;
    /**
     * Number of entries, counting the null key. It is the only field of this class that
     * defaultWriteObject saves, so readObject rebuilds the tables from it.
     */
    public int count;
    public transient EntryView entries;
    public transient KeyView keys;
    /**
     * Table size chosen at construction; removals shrink the table only while tableSize is above
     * it.
     */
    public final transient int minSize;
    /**
     * Has length tableSize + 1. A null entry marks a free slot, and index tableSize is reserved
     * for the null key.
     */
    public transient Object[] keyTable;
    public transient int[] valueTable;
    /**
     * When an insertion finds count already at this threshold, the table grows.
     */
    public transient int maxFill;
    public transient ValuesView valueCollection;
    public transient int tableSize;
    /**
     * Equals tableSize - 1. Probe indices wrap with & mask, so tableSize must be a power of two
     * for probing to reach every slot.
     */
    public transient int mask;

    public IdentityIntHashMap(int i) {
        if (i >= 0) {
            // Sizes the table for the expected count at load factor 0.75, with one extra slot in
            // each array for the null key.
            this.minSize = tableSize = HashUtils.arraySize(0.75f, i);
            this.mask = minSize - 1;
            this.maxFill = HashUtils.maxFill(0.75f, minSize);
            this.keyTable = new Object[minSize + 1];
            this.valueTable = new int[minSize + 1];
        } else {
            throw new IllegalArgumentException("The expected number of elements must be nonnegative");
        }
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // Only count comes back from defaultReadObject, so the table is sized from it and each
        // pair is reinserted. Identity hash codes differ from those of the writing run, so slots
        // are recomputed rather than kept.
        int b = HashUtils.arraySize(0.75f, this.count);
        this.tableSize = b;
        this.maxFill = HashUtils.maxFill(0.75f, b);
        int i = this.tableSize;
        this.mask = i - 1;
        Object[] objArr = new Object[(i + 1)];
        this.keyTable = objArr;
        this.valueTable = new int[(i + 1)];
        int i2 = this.count;
        while (true) {
            int i3 = i2 - 1;
            if (i2 != 0) {
                Object readObject = objectInputStream.readObject();
                int readInt = objectInputStream.readInt();
                int i4;
                if (readObject != null) {
                    int identityHashCode = System.identityHashCode(readObject);
                    i4 = HashUtils.mix(identityHashCode) & this.mask;
                    while (objArr[i4] != null) {
                        i4 = i4 + 1 & this.mask;
                    }
                } else {
                    // A null key goes to the reserved slot at index tableSize instead of being
                    // probed.
                    this.containsNullKey = true;
                    i4 = this.tableSize;
                }
                objArr[i4] = readObject;
                this.valueTable[i4] = readInt;
                i2 = i3;
            } else {
                return;
            }
        }
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        Object[] objArr = this.keyTable;
        int[] iArr = this.valueTable;
        // KeyIndexIterator supplies the slot index of each stored entry. Exactly count pairs of
        // key then int value are written after the default fields, matching what readObject reads
        // back.
        KeyIndexIterator iterator = new KeyIndexIterator(this);
        objectOutputStream.defaultWriteObject();
        int i = this.count;
        while (true) {
            int i2 = i - 1;
            if (i != 0) {
                int b = iterator.nextIndex();
                objectOutputStream.writeObject(objArr[b]);
                objectOutputStream.writeInt(iArr[b]);
                i = i2;
            } else {
                return;
            }
        }
    }

    /**
     * Takes the value first and the key second. Returns the previous value of a present key, or 0
     * after inserting a new one.
     */
    public final int putInt(int i, Object obj) {
        int i2;
        // The lookup gives a found slot as its index and a free slot as -(index + 1), so free slot
        // 0 becomes -1 and stays distinct from a hit at slot 0; the null key uses index tableSize.
        if (obj == null) {
            if (this.containsNullKey) {
                i2 = this.tableSize;
            } else {
                i2 = -(this.tableSize + 1);
            }
        } else {
            Object[] objArr = this.keyTable;
            int i3 = HashUtils.mix(System.identityHashCode(obj)) & this.mask;
            Object obj2 = objArr[i3];
            if (obj2 == null) {
                i2 = -(i3 + 1);
            } else if (obj == obj2) {
                i2 = i3;
            } else {
                // Linear probing until the key or a free slot is found
                while (true) {
                    i3 = i3 + 1 & this.mask;
                    obj2 = objArr[i3];
                    if (obj2 == null) {
                        i2 = -(i3 + 1);
                        break;
                    }
                    if (obj == obj2) {
                        i2 = i3;
                        break;
                    }
                }
            }
        }
        // Existing key: the value is overwritten in place, the old one is returned and count is
        // unchanged.
        if (i2 >= 0) {
            int i4 = this.valueTable[i2];
            this.valueTable[i2] = i;
            return i4;
        }
        // Decodes the free slot; for example, i2 = -6 gives slot 5.
        int i5 = -i2;
        int i6 = i5 - 1;
        if (i6 == this.tableSize) {
            this.containsNullKey = true;
        }
        this.keyTable[i6] = obj;
        this.valueTable[i6] = i;
        int i7 = this.count;
        this.count = i7 + 1;
        // i7 is the count before this insertion; once it had reached maxFill, the table is rebuilt
        // for the new count plus one at load factor 0.75.
        if (i7 >= this.maxFill) {
            rehash(HashUtils.arraySize(0.75f, i7 + 2));
        }
        return 0;
    }

    /**
     * Only the key slots and the null-key flag are reset, and the table keeps its size. Old values
     * stay in valueTable, but lookups reach values only through a non-null key slot or
     * containsNullKey.
     */
    public final void clear() {
        if (this.count != 0) {
            this.count = 0;
            this.containsNullKey = false;
            Arrays.fill(this.keyTable, (Object) null);
        }
    }

    public final Object clone() {
        try {
            // super.clone copies fields shallowly, so both arrays are cloned to stop the two maps
            // sharing slots, and the cached views are dropped because they point at the original
            // map.
            IdentityIntHashMap identityIntHashMap = (IdentityIntHashMap) super.clone();
            identityIntHashMap.keys = null;
            identityIntHashMap.valueCollection = null;
            identityIntHashMap.entries = null;
            identityIntHashMap.containsNullKey = this.containsNullKey;
            identityIntHashMap.keyTable = (Object[]) this.keyTable.clone();
            identityIntHashMap.valueTable = (int[]) this.valueTable.clone();
            return identityIntHashMap;
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    /**
     * Keys match by reference (==), not equals. Probing stops at the first free slot, which is why
     * removal must not leave holes inside a probe run.
     */
    public final boolean containsKey(Object obj) {
        if (obj == null) {
            return this.containsNullKey;
        }
        Object[] objArr = this.keyTable;
        int i = HashUtils.mix(System.identityHashCode(obj)) & this.mask;
        Object obj2 = objArr[i];
        if (obj2 == null) {
            return false;
        }
        if (obj == obj2) {
            return true;
        }
        while (true) {
            i = i + 1 & this.mask;
            Object obj3 = objArr[i];
            if (obj3 == null) {
                return false;
            }
            if (obj == obj3) {
                return true;
            }
        }
    }

    /**
     * Returns the removed value, or 0 when the key is absent, so a stored 0 and a missing key look
     * the same to callers.
     */
    public final int removeInt(Object obj) {
        if (obj == null) {
            if (this.containsNullKey) {
                return removeNullEntry();
            }
            return 0;
        }
        Object[] objArr = this.keyTable;
        int i2 = HashUtils.mix(System.identityHashCode(obj)) & this.mask;
        Object obj2 = objArr[i2];
        if (obj2 == null) {
            return 0;
        }
        if (obj == obj2) {
            return removeEntry(i2);
        }
        while (true) {
            i2 = i2 + 1 & this.mask;
            Object obj3 = objArr[i2];
            if (obj3 == null) {
                return 0;
            }
            if (obj == obj3) {
                return removeEntry(i2);
            }
        }
    }

    /**
     * Sums identityHashCode(key) XOR value over stored entries, plus the null key's value alone
     * when present; for example, one key with identity hash 10 and value 3 gives 10 ^ 3 = 9. The
     * scan runs up from slot 0 skipping free slots, and its count excludes the null key because
     * that slot lies past the scanned range.
     */
    public final int hashCode() {
        int i;
        int i2 = 0;
        int i3 = 0;
        if (this.containsNullKey) {
            i = this.count - 1;
        } else {
            i = this.count;
        }
        int i4 = 0;
        int i5 = 0;
        while (true) {
            int i6 = i - 1;
            if (i != 0) {
                Object obj;
                while (true) {
                    obj = this.keyTable[i5];
                    if (obj != null) {
                        break;
                    }
                    i5++;
                }
                // The previous entry's hash is carried over when the key is the map itself
                if (this != obj) {
                    i2 = System.identityHashCode(obj);
                }
                i2 ^= this.valueTable[i5];
                i4 += i2;
                i5++;
                i = i6;
            } else {
                if (this.containsNullKey) {
                    i3 = this.valueTable[this.tableSize];
                }
                return i4 + i3;
            }
        }
    }

    public final boolean isEmpty() {
        if (this.count == 0) {
            return true;
        }
        return false;
    }

    /**
     * Scans every slot from the top down, plus the null-key slot, so the cost grows with tableSize
     * rather than count.
     */
    public final boolean containsIntValue(int i) {
        int[] iArr = this.valueTable;
        Object[] objArr = this.keyTable;
        if (this.containsNullKey && iArr[this.tableSize] == i) {
            return true;
        }
        int i2 = this.tableSize;
        while (true) {
            int i3 = i2 - 1;
            if (i2 == 0) {
                return false;
            }
            if (objArr[i3] != null && iArr[i3] == i) {
                return true;
            }
            i2 = i3;
        }
    }

    public final Set keySet() {
        // Built once and cached; clone clears this cache so a copy builds its own view.
        if (this.keys == null) {
            this.keys = new KeyView(this, 0);
        }
        return this.keys;
    }

    /**
     * Uses the same probe as containsKey; a missing key returns 0.
     */
    public final int getInt(Object obj) {
        if (obj == null) {
            if (this.containsNullKey) {
                return this.valueTable[this.tableSize];
            }
            return 0;
        }
        Object[] objArr = this.keyTable;
        int i = HashUtils.mix(System.identityHashCode(obj)) & this.mask;
        Object obj2 = objArr[i];
        if (obj2 == null) {
            return 0;
        }
        if (obj == obj2) {
            return this.valueTable[i];
        }
        while (true) {
            i = i + 1 & this.mask;
            Object obj3 = objArr[i];
            if (obj3 == null) {
                return 0;
            }
            if (obj == obj3) {
                return this.valueTable[i];
            }
        }
    }

    public final void putAll(Map map) {
        int min;
        if (0.75f <= 0.5d) {
            int size = map.size();
            int i = this.tableSize;
            int b = HashUtils.arraySize(0.75f, size);
            if (b > i) {
                rehash(b);
            }
        } else {
            // Pre-sizes for the case where every incoming key is new. For example, count 10 plus
            // 20 incoming gives ceil(30 / 0.75) = 40 before nextPowerOfTwo rounding and clamping
            // to [2, 2^30]. The table is rebuilt only if the result exceeds tableSize.
            int size2 = this.count + map.size();
            int i2 = this.tableSize;
            long min2 = Math.min(1073741824L, Math.max(2L, HashUtils.nextPowerOfTwo((long) Math.ceil(((long) size2) / 0.75f))));
            if (min2 > ((long) i2)) {
                if (min2 == 2) {
                    min = 2;
                } else {
                    min = 1;
                    if (min2 != 1) {
                        min = (int) min2;
                    }
                }
                rehash(min);
            }
        }
        super.putAll(map);
    }

    public final int size() {
        return this.count;
    }

    public final KeySet intEntrySet() {
        if (this.entries == null) {
            this.entries = new EntryView(this);
        }
        return this.entries;
    }

    public final Collection values() {
        if (this.valueCollection == null) {
            this.valueCollection = new ValuesView(this, 3);
        }
        return this.valueCollection;
    }

    /**
     * Rebuilds both arrays at size i, reinserting each non-null key by probing with the new mask;
     * i must leave a free slot beyond the keys moved, or probing could not end. The loop walks the
     * old table down from tableSize and moves count entries, minus one when the null key is
     * present. The reserved slot's value is then carried to the new reserved slot at index i.
     */
    public final void rehash(int i) {
        int i2;
        Object[] objArr = this.keyTable;
        int[] iArr = this.valueTable;
        int i3 = i - 1;
        Object[] objArr2 = new Object[(i + 1)];
        int[] iArr2 = new int[(i + 1)];
        int i4 = this.tableSize;
        if (this.containsNullKey) {
            i2 = this.count - 1;
        } else {
            i2 = this.count;
        }
        while (true) {
            int i5 = i2 - 1;
            if (i2 == 0) {
                break;
            }
            do {
                i4--;
            } while (objArr[i4] == null);
            int J = HashUtils.mix(System.identityHashCode(objArr[i4])) & i3;
            if (objArr2[J] != null) {
                do {
                    J = J + 1 & i3;
                } while (objArr2[J] != null);
            }
            objArr2[J] = objArr[i4];
            iArr2[J] = iArr[i4];
            i2 = i5;
        }
        iArr2[i] = iArr[this.tableSize];
        this.tableSize = i;
        this.mask = i3;
        this.maxFill = HashUtils.maxFill(0.75f, i);
        this.keyTable = objArr2;
        this.valueTable = iArr2;
    }

    /**
     * Backward-shift deletion: each later entry that would no longer be found across the gap is
     * moved into it, the gap moves to that entry's old slot, and the gap left at the next free
     * slot is cleared. Afterwards the table halves when it is above minSize and above 16 and count
     * is under a quarter of maxFill. Returns the removed value.
     */
    public final int removeEntry(int i) {
        int i2 = this.valueTable[i];
        this.count--;
        Object[] objArr = this.keyTable;
        int i3 = i;
        while (true) {
            int i4 = i3 + 1 & this.mask;
            while (true) {
                Object obj = objArr[i4];
                if (obj == null) {
                    objArr[i3] = null;
                    if (this.tableSize > this.minSize && this.count < this.maxFill / 4 && this.tableSize > 16) {
                        rehash(this.tableSize / 2);
                    }
                    return i2;
                }
                // For example, with mask 7 and a gap at 2, an entry at slot 3 whose home is 2
                // shifts into slot 2, while an entry at slot 4 whose home is 4 stays.
                int J = HashUtils.mix(System.identityHashCode(obj)) & this.mask;
                // Shift the entry back unless its home slot lies cyclically between the gap and its position
                if (i3 <= i4 ? i3 >= J || J > i4 : i3 >= J && J > i4) {
                    objArr[i3] = obj;
                    this.valueTable[i3] = this.valueTable[i4];
                    i3 = i4;
                    break;
                }
                i4 = i4 + 1 & this.mask;
            }
        }
    }

    /**
     * Clears the reserved key slot and its flag, returns the value left there, and applies the
     * same shrink rule as removeEntry.
     */
    public final int removeNullEntry() {
        this.containsNullKey = false;
        this.keyTable[this.tableSize] = null;
        int i = this.valueTable[this.tableSize];
        this.count--;
        if (this.tableSize > this.minSize && this.count < this.maxFill / 4 && this.tableSize > 16) {
            rehash(this.tableSize / 2);
        }
        return i;
    }
}
