/*
 * Iterates an open-addressing hash table by slot index and hands each slot to the subclass through
 * emit. The null key, kept at nullIndex, comes first; the scan then walks key-table slots below
 * nullIndex and skips empty ones. Removal through the iterator uses backward-shift deletion, which
 * can pull a key the scan has not reached into a slot it has already passed. Such keys go into
 * overflow and are produced after the table, at negative scan positions, by probing for their
 * current slot. Iteration ends only when remaining reaches zero.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.NoSuchElementException;
import java.util.function.Consumer;

/**
 * Walks the slots of an open-addressing hash table from the top down; kind selects the table type
 * (0: equality hashing, 1 and 2: identity hashing).
 */
public abstract class CollectionIterator {
    /**
     * Set by the constructor used; every method casts map according to it.
     */
    public final int kind;
    public final Object map;
    /**
     * Last slot scanned. Each step decrements it first, so starting at nullIndex makes nullIndex-1
     * the first table slot checked. A negative value n addresses overflow entry -n-1, so -1 is
     * entry 0.
     */
    public int nextIndex;
    /**
     * Slot that remove would delete. -1 means there is none, and remove then throws;
     * Integer.MIN_VALUE marks an element taken from overflow.
     */
    public int lastReturned;
    /**
     * Entries not yet produced, starting from the map's count; every loop and hasNext stop only
     * when it is zero.
     */
    public int remaining;
    /**
     * True until the null key, if the map has one, has been produced.
     */
    public boolean nullPending;
    // Keys moved below the scan position by removals; visited at negative indices.
    public AbstractCollection overflow;

    /**
     * Snapshots the map's null slot, count and null-key flag; the other two constructors do the
     * same for their table types.
     */
    public CollectionIterator(OpenAddressingHashMap openAddressingHashMap) {
        this.kind = 0;
        this.map = openAddressingHashMap;
        this.nextIndex = openAddressingHashMap.nullIndex;
        this.lastReturned = -1;
        this.remaining = openAddressingHashMap.count;
        this.nullPending = openAddressingHashMap.hasNullKey;
    }

    public CollectionIterator(IdentityOpenHashMap identityOpenHashMap) {
        this.kind = 1;
        this.map = identityOpenHashMap;
        this.nextIndex = identityOpenHashMap.nullIndex;
        this.lastReturned = -1;
        this.remaining = identityOpenHashMap.count;
        this.nullPending = identityOpenHashMap.hasNullKey;
    }

    public CollectionIterator(IdentityHashStore identityHashStore) {
        this.kind = 2;
        this.map = identityHashStore;
        this.nextIndex = identityHashStore.nullIndex;
        this.lastReturned = -1;
        this.remaining = identityHashStore.count;
        this.nullPending = identityHashStore.hasNullKey;
    }

    /**
     * Deletes the entry produced last, in one of three ways. The null key is cleared in place. A
     * table slot is cleared by shifting later probe-chain entries back. An overflow key is removed
     * through the map's own remove.
     */
    public void remove() {
        switch (this.kind) {
            case 0: {
                int n = this.lastReturned;
                // Nothing has been produced since the last removal, or nothing yet.
                if (n == -1) throw new IllegalStateException();
                OpenAddressingHashMap openAddressingHashMap = (OpenAddressingHashMap) this.map;
                int nullIndex = openAddressingHashMap.nullIndex;
                if (n != nullIndex) {
                    int n2 = this.nextIndex;
                    // Still scanning the table, so lastReturned is a real slot and the probe chain
                    // after it must be repaired here.
                    if (n2 >= 0) {
                        Object[] objectArray = openAddressingHashMap.keyTable;
                        // Shift following entries back into the freed slot until an empty slot is reached.
                        while (true) {
                            // n is the current gap; the probe starts at the slot after it and
                            // wraps through mask.
                            int n3 = n + 1 & openAddressingHashMap.mask;
                            while (true) {
                                Object object = objectArray[n3];
                                // An empty slot ends the chain, so the gap is cleared and count
                                // reduced. remaining is left alone because it was decremented when
                                // this entry was produced.
                                if (object == null) {
                                    objectArray[n] = null;
                                    openAddressingHashMap.valueTable[n] = null;
                                    openAddressingHashMap.count--;
                                    this.lastReturned = -1;
                                    return;
                                }
                                int n4 = HashUtils.mix(object.hashCode());
                                int n5 = openAddressingHashMap.mask;
                                int n6 = n4 & n5;
                                // A key moves into the gap only if its home slot n6 is not
                                // cyclically inside (n, n3]; otherwise it would sit before its
                                // home and lookups would miss it. With mask 7 and gap 3, a key at
                                // 5 with home 2 moves, while one with home 4 stays and probing
                                // goes on to 6. After a wrap, gap 7 takes a key at 0 whose home is
                                // 7.
                                if (n <= n3 ? n >= n6 || n6 > n3 : n >= n6 && n6 > n3) {
                                    // A key moving up from a lower slot has wrapped past zero: it
                                    // leaves a slot the downward scan has not reached for one it
                                    // has already passed, so it is queued in overflow to be
                                    // produced later.
                                    if (n3 < n) {
                                        if ((ObjectSlotList) this.overflow == null) {
                                            this.overflow = new ObjectSlotList(0);
                                        }
                                        ((ObjectSlotList) this.overflow).add(objectArray[n3]);
                                    }
                                    objectArray[n] = object;
                                    Object[] objectArray2 = openAddressingHashMap.valueTable;
                                    objectArray2[n] = objectArray2[n3];
                                    // The vacated slot becomes the new gap, and the outer loop
                                    // probes on from it.
                                    n = n3;
                                    break;
                                }
                                n3++;
                                n3 &= n5;
                            }
                        }
                    }
                    // nextIndex is negative, so the last element came from overflow entry -n2-1.
                    // That entry is nulled and its key removed by lookup; overflow keys are found
                    // by probing, so moving other slots does not lose them.
                    openAddressingHashMap.remove(((ObjectSlotList) this.overflow).set(-n2 - 1, null));
                    this.lastReturned = -1;
                    return;
                }
                // The null key sits outside the probed slots, so clearing it needs no shifting.
                openAddressingHashMap.hasNullKey = false;
                openAddressingHashMap.keyTable[nullIndex] = null;
                openAddressingHashMap.valueTable[nullIndex] = null;
                openAddressingHashMap.count--;
                this.lastReturned = -1;
                return;
            }
            // Same steps as case 0, but keys are hashed with identityHashCode and matched by
            // reference.
            case 1: {
                int n = this.lastReturned;
                if (n == -1) throw new IllegalStateException();
                IdentityOpenHashMap identityOpenHashMap = (IdentityOpenHashMap) this.map;
                int nullIndex = identityOpenHashMap.nullIndex;
                if (n != nullIndex) {
                    int n7 = this.nextIndex;
                    if (n7 >= 0) {
                        Object[] objectArray = identityOpenHashMap.keyTable;
                        while (true) {
                            int n8 = n + 1 & identityOpenHashMap.mask;
                            while (true) {
                                Object object = objectArray[n8];
                                if (object == null) {
                                    objectArray[n] = null;
                                    identityOpenHashMap.valueTable[n] = null;
                                    identityOpenHashMap.count--;
                                    this.lastReturned = -1;
                                    return;
                                }
                                int n9 = HashUtils.mix(System.identityHashCode(object));
                                int n10 = identityOpenHashMap.mask;
                                int n11 = n9 & n10;
                                if (n <= n8 ? n >= n11 || n11 > n8 : n >= n11 && n11 > n8) {
                                    if (n8 < n) {
                                        if ((ReferenceSlotList) this.overflow == null) {
                                            this.overflow = new ReferenceSlotList(0);
                                        }
                                        ((ReferenceSlotList) this.overflow).add(objectArray[n8]);
                                    }
                                    objectArray[n] = object;
                                    Object[] objectArray3 = identityOpenHashMap.valueTable;
                                    objectArray3[n] = objectArray3[n8];
                                    n = n8;
                                    break;
                                }
                                n8++;
                                n8 &= n10;
                            }
                        }
                    }
                    identityOpenHashMap.remove(((ReferenceSlotList) this.overflow).set(-n7 - 1, null));
                    this.lastReturned = -1;
                    return;
                }
                identityOpenHashMap.hasNullKey = false;
                identityOpenHashMap.keyTable[nullIndex] = null;
                identityOpenHashMap.valueTable[nullIndex] = null;
                identityOpenHashMap.count--;
                this.lastReturned = -1;
                return;
            }
            // Same steps as case 1, for the other identity table.
            default: {
                int n12 = this.lastReturned;
                if (n12 == -1) throw new IllegalStateException();
                IdentityHashStore identityHashStore = (IdentityHashStore) this.map;
                int nullIndex = identityHashStore.nullIndex;
                if (n12 != nullIndex) {
                    int n13 = this.nextIndex;
                    if (n13 >= 0) {
                        Object[] objectArray = identityHashStore.keyTable;
                        while (true) {
                            int n15 = n12 + 1 & identityHashStore.mask;
                            while (true) {
                                Object object2 = objectArray[n15];
                                if (object2 == null) {
                                    objectArray[n12] = null;
                                    identityHashStore.valueTable[n12] = null;
                                    identityHashStore.count--;
                                    this.lastReturned = -1;
                                    return;
                                }
                                int n16 = HashUtils.mix(System.identityHashCode(object2));
                                int n17 = identityHashStore.mask;
                                int n18 = n16 & n17;
                                if (n12 <= n15 ? n12 >= n18 || n18 > n15 : n12 >= n18 && n18 > n15) {
                                    if (n15 < n12) {
                                        if ((ReferenceSlotList) this.overflow == null) {
                                            this.overflow = new ReferenceSlotList(0);
                                        }
                                        ((ReferenceSlotList) this.overflow).add(objectArray[n15]);
                                    }
                                    objectArray[n12] = object2;
                                    Object[] objectArray4 = identityHashStore.valueTable;
                                    objectArray4[n12] = objectArray4[n15];
                                    n12 = n15;
                                    break;
                                }
                                n15++;
                                n15 &= n17;
                            }
                        }
                    }
                    identityHashStore.remove(((ReferenceSlotList) this.overflow).set(-n13 - 1, null));
                    this.lastReturned = -1;
                    return;
                }
                identityHashStore.hasNullKey = false;
                identityHashStore.keyTable[nullIndex] = null;
                identityHashStore.valueTable[nullIndex] = null;
                identityHashStore.count--;
                this.lastReturned = -1;
                return;
            }
        }
    }

    /**
     * Receives the slot of each element that forEachRemaining produces, along with the action
     * passed in; how both are used is up to the subclass.
     */
    public abstract void emit(int slot, Object action);

    /**
     * Every kind forwards to the Object overload, which does the work.
     */
    public void forEachRemaining(Consumer consumer) {
        switch (this.kind) {
            case 0: {
                this.forEachRemaining((Object) consumer);
                return;
            }
            case 1: {
                this.forEachRemaining((Object) consumer);
                return;
            }
        }
        this.forEachRemaining((Object) consumer);
    }

    /**
     * Produces every remaining element through emit, in the order nextSlot would. lastReturned
     * keeps the last table slot, so remove still works afterwards; for overflow keys it is
     * Integer.MIN_VALUE, while emit gets the probed slot.
     */
    public final void forEachRemaining(Object object) {
        switch (this.kind) {
            case 0: {
                boolean pending = this.nullPending;
                OpenAddressingHashMap openAddressingHashMap = (OpenAddressingHashMap) this.map;
                if (pending) {
                    this.nullPending = false;
                    // The null key goes first, and lastReturned points at nullIndex.
                    this.emit(this.lastReturned = openAddressingHashMap.nullIndex, object);
                    --this.remaining;
                }
                Object[] objectArray = openAddressingHashMap.keyTable;
                // Stops only when remaining reaches zero, not at the end of the table or of
                // overflow.
                while (this.remaining != 0) {
                    // Step down one slot; below zero the scan reads overflow entries.
                    int n = this.nextIndex - 1;
                    this.nextIndex = n;
                    if (n < 0) {
                        this.lastReturned = Integer.MIN_VALUE;
                        // Position -1 reads entry 0, -2 reads entry 1, and so on. The key's slot
                        // is then found by probing from its hash, masking at each step, until an
                        // equal key turns up.
                        Object key = ((ObjectSlotList) this.overflow).get(-n - 1);
                        int n2 = HashUtils.mix(key.hashCode());
                        int mask = openAddressingHashMap.mask;
                        while (true) {
                            n2 &= mask;
                            if (key.equals(objectArray[n2])) {
                                break;
                            }
                            n2++;
                            mask = openAddressingHashMap.mask;
                        }
                        this.emit(n2, object);
                        --this.remaining;
                        continue;
                    }
                    // Empty slots are skipped and not counted.
                    if (objectArray[n] != null) {
                        this.lastReturned = n;
                        this.emit(n, object);
                        --this.remaining;
                    }
                }
                return;
            }
            case 1: {
                boolean pending = this.nullPending;
                IdentityOpenHashMap identityOpenHashMap = (IdentityOpenHashMap) this.map;
                if (pending) {
                    this.nullPending = false;
                    this.emit(this.lastReturned = identityOpenHashMap.nullIndex, object);
                    --this.remaining;
                }
                Object[] objectArray = identityOpenHashMap.keyTable;
                while (this.remaining != 0) {
                    int n = this.nextIndex - 1;
                    this.nextIndex = n;
                    if (n < 0) {
                        this.lastReturned = Integer.MIN_VALUE;
                        // Identity table: the probe compares with == instead of equals.
                        Object key = ((ReferenceSlotList) this.overflow).get(-n - 1);
                        int n3 = HashUtils.mix(System.identityHashCode(key));
                        int mask = identityOpenHashMap.mask;
                        while (true) {
                            n3 &= mask;
                            if (key == objectArray[n3]) {
                                break;
                            }
                            n3++;
                            mask = identityOpenHashMap.mask;
                        }
                        this.emit(n3, object);
                        --this.remaining;
                        continue;
                    }
                    if (objectArray[n] != null) {
                        this.lastReturned = n;
                        this.emit(n, object);
                        --this.remaining;
                    }
                }
                return;
            }
        }
        boolean pending = this.nullPending;
        IdentityHashStore identityHashStore = (IdentityHashStore) this.map;
        if (pending) {
            this.nullPending = false;
            this.emit(this.lastReturned = identityHashStore.nullIndex, object);
            --this.remaining;
        }
        Object[] objectArray = identityHashStore.keyTable;
        while (this.remaining != 0) {
            int n = this.nextIndex - 1;
            this.nextIndex = n;
            if (n < 0) {
                this.lastReturned = Integer.MIN_VALUE;
                Object key = ((ReferenceSlotList) this.overflow).get(-n - 1);
                int n4 = HashUtils.mix(System.identityHashCode(key));
                int mask = identityHashStore.mask;
                while (true) {
                    n4 &= mask;
                    if (key == objectArray[n4]) {
                        break;
                    }
                    n4++;
                    mask = identityHashStore.mask;
                }
                this.emit(n4, object);
                --this.remaining;
                continue;
            }
            if (objectArray[n] != null) {
                this.lastReturned = n;
                this.emit(n, object);
                --this.remaining;
            }
        }
    }

    /**
     * The same test for every kind: true while remaining is nonzero.
     */
    public final boolean hasNext() {
        switch (this.kind) {
            case 0: {
                return this.remaining != 0;
            }
            case 1: {
                return this.remaining != 0;
            }
        }
        return this.remaining != 0;
    }

    /**
     * Returns the slot of the next element and records it in lastReturned, decrementing remaining
     * before the slot is found. The order is the null key, then nonempty table slots downward,
     * then overflow keys located by probing.
     */
    public final int nextSlot() {
        switch (this.kind) {
            case 0: {
                // Throws NoSuchElementException once nothing remains.
                if (!this.hasNext()) throw new NoSuchElementException();
                --this.remaining;
                OpenAddressingHashMap openAddressingHashMap = (OpenAddressingHashMap) this.map;
                int n;
                if (!this.nullPending) {
                    Object[] objectArray = openAddressingHashMap.keyTable;
                    do {
                        n = this.nextIndex - 1;
                        this.nextIndex = n;
                        // Past slot 0 the element comes from overflow. Its current slot is
                        // returned, and lastReturned becomes Integer.MIN_VALUE so that a later
                        // remove takes the overflow path.
                        if (n < 0) {
                            this.lastReturned = Integer.MIN_VALUE;
                            Object key = ((ObjectSlotList) this.overflow).get(-n - 1);
                            n = HashUtils.mix(key.hashCode());
                            int n5 = openAddressingHashMap.mask;
                            while (true) {
                                n &= n5;
                                if (key.equals(objectArray[n])) {
                                    return n;
                                }
                                n++;
                                n5 = openAddressingHashMap.mask;
                            }
                        }
                    } while (objectArray[n] == null);
                    this.lastReturned = n;
                    return n;
                }
                // The null key comes first. nextIndex stays at nullIndex, so the table scan then
                // starts just below it.
                this.nullPending = false;
                n = openAddressingHashMap.nullIndex;
                this.lastReturned = n;
                return n;
            }
            // Same as case 0, with identity hashing and == matching.
            case 1: {
                if (!this.hasNext()) throw new NoSuchElementException();
                --this.remaining;
                IdentityOpenHashMap identityOpenHashMap = (IdentityOpenHashMap) this.map;
                int n;
                if (!this.nullPending) {
                    Object[] objectArray = identityOpenHashMap.keyTable;
                    do {
                        n = this.nextIndex - 1;
                        this.nextIndex = n;
                        if (n < 0) {
                            this.lastReturned = Integer.MIN_VALUE;
                            Object key = ((ReferenceSlotList) this.overflow).get(-n - 1);
                            n = HashUtils.mix(System.identityHashCode(key));
                            int n6 = identityOpenHashMap.mask;
                            while (true) {
                                n &= n6;
                                if (key == objectArray[n]) {
                                    return n;
                                }
                                n++;
                                n6 = identityOpenHashMap.mask;
                            }
                        }
                    } while (objectArray[n] == null);
                    this.lastReturned = n;
                    return n;
                }
                this.nullPending = false;
                n = identityOpenHashMap.nullIndex;
                this.lastReturned = n;
                return n;
            }
            default: {
                if (!this.hasNext()) throw new NoSuchElementException();
                --this.remaining;
                IdentityHashStore identityHashStore = (IdentityHashStore) this.map;
                int n2;
                if (!this.nullPending) {
                    Object[] objectArray = identityHashStore.keyTable;
                    do {
                        n2 = this.nextIndex - 1;
                        this.nextIndex = n2;
                        if (n2 < 0) {
                            this.lastReturned = Integer.MIN_VALUE;
                            Object key = ((ReferenceSlotList) this.overflow).get(-n2 - 1);
                            n2 = HashUtils.mix(System.identityHashCode(key));
                            int n7 = identityHashStore.mask;
                            while (true) {
                                n2 &= n7;
                                if (key == objectArray[n2]) {
                                    return n2;
                                }
                                n2++;
                                n7 = identityHashStore.mask;
                            }
                        }
                    } while (objectArray[n2] == null);
                    this.lastReturned = n2;
                    return n2;
                }
                this.nullPending = false;
                n2 = identityHashStore.nullIndex;
                this.lastReturned = n2;
                return n2;
            }
        }
    }
}
