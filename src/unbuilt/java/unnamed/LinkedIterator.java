/*
 * Bidirectional cursor over the insertion-linked entries of an IntSetTable or a LongSetTable. It
 * walks slot numbers through the owner's links array, where each long packs the previous slot in
 * its high 32 bits and the next slot in its low 32 bits, with -1 meaning none. Steps return slot
 * numbers, not keys. remove unlinks the entry last passed over and updates head, tail and size. It
 * then closes the hole in the open-addressed keys array by shifting later entries back, keeping
 * the cursor's neighbours and index in step.
 */
package unnamed;

import java.util.NoSuchElementException;
import java.util.function.IntConsumer;
import java.util.function.LongConsumer;

public abstract class LinkedIterator {
    /**
     * 0 when built over an IntSetTable and 1 over a LongSetTable; every method switches on it to
     * choose the owner type.
     */
    public final int kind;
    public final Object owner;
    /**
     * previous and next are the slots of the entries on either side of the cursor, -1 at the start
     * or end of the list.
     */
    public int previous;
    public int next;
    /**
     * The slot the last step passed over, or -1 when there is nothing to remove.
     */
    public int lastReturned;
    /**
     * Cursor position counted from the head; a negative value means unknown, and syncIndex or
     * syncIndexLong recompute it before it is used.
     */
    public int index;

    public LinkedIterator(IntSetTable list) {
        kind = 0;
        this.owner = list;
        this.previous = -1;
        this.next = -1;
        this.lastReturned = -1;
        this.index = -1;
        // The cursor starts before the head entry, at position 0, with nothing to remove.
        next = ((IntSetTable) owner).head;
        index = 0;
    }

    public void forEachRemaining(IntConsumer action) {
        forEachRemaining((Object) action);
    }

    public void forEachRemaining(LongConsumer action) {
        forEachRemaining((Object) action);
    }

    /**
     * Same recount as syncIndex, but over a LongSetTable.
     */
    public void syncIndexLong() {
        if (index < 0) {
            if (previous == -1) {
                index = 0;
            } else if (next == -1) {
                index = ((LongSetTable) owner).size;
            } else {
                int pos = ((LongSetTable) owner).head;
                int i = 1;
                while (pos != previous) {
                    pos = (int) ((LongSetTable) owner).links[pos];
                    i++;
                }
                index = i;
            }
        }
    }

    /**
     * Fills in an unknown index. At either end no walk is needed: the index is 0 with no previous,
     * and size with no next. Otherwise it follows next links from the head up to previous. For
     * example, with links A→B→C and previous = B, pos A gives i = 1 and one step to B gives i = 2,
     * so index is 2 and next would return C.
     */
    public void syncIndex() {
        if (this.index < 0) {
            if (this.previous == -1) {
                this.index = 0;
            } else if (this.next == -1) {
                this.index = ((IntSetTable) owner).size;
            } else {
                int pos = ((IntSetTable) owner).head;
                int i = 1;
                while (pos != this.previous) {
                    pos = (int) ((IntSetTable) owner).links[pos];
                    i++;
                }
                this.index = i;
            }
        }
    }

    /**
     * Receives each slot that forEachRemaining reaches, together with the caller's action; the
     * subclass decides how to apply the action to that slot.
     */
    public abstract void accept3(int p1, Object action);

    /**
     * Steps forward and returns the slot passed over, throwing NoSuchElementException at the end.
     * Afterwards previous equals lastReturned, which is how remove recognises a forward step.
     */
    public final int nextEntry() {
        switch (kind) {
            case 0: {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                lastReturned = next;
                next = (int) ((IntSetTable) owner).links[next];
                previous = lastReturned;
                if (index >= 0) {
                    index++;
                }
                return lastReturned;
            }
            default: {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                lastReturned = next;
                next = (int) ((LongSetTable) owner).links[next];
                previous = lastReturned;
                if (index >= 0) {
                    index++;
                }
                return lastReturned;
            }
        }
    }

    /**
     * Steps backward using the predecessor in the high half of the link. Afterwards next equals
     * lastReturned, so remove can tell the step went back.
     */
    public final int previousEntry() {
        switch (kind) {
            case 0: {
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                lastReturned = previous;
                previous = (int) (((IntSetTable) owner).links[lastReturned] >>> 32);
                next = lastReturned;
                if (index >= 0) {
                    index--;
                }
                return lastReturned;
            }
            default: {
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                lastReturned = previous;
                previous = (int) (((LongSetTable) owner).links[lastReturned] >>> 32);
                next = lastReturned;
                if (index >= 0) {
                    index--;
                }
                return lastReturned;
            }
        }
    }

    /**
     * Steps like nextEntry over every remaining entry, handing each slot to accept3. lastReturned
     * ends on the last slot visited, so remove still works afterwards.
     */
    public final void forEachRemaining(Object action) {
        switch (kind) {
            case 0: {
                while (hasNext()) {
                    lastReturned = next;
                    next = (int) ((IntSetTable) owner).links[next];
                    previous = lastReturned;
                    if (index >= 0) {
                        index++;
                    }
                    this.accept3(lastReturned, action);
                }
                return;
            }
            default: {
                while (hasNext()) {
                    lastReturned = next;
                    next = (int) ((LongSetTable) owner).links[next];
                    previous = lastReturned;
                    if (index >= 0) {
                        index++;
                    }
                    this.accept3(lastReturned, action);
                }
                return;
            }
        }
    }

    public final boolean hasNext() {
        switch (kind) {
            case 0: {
                return next != -1;
            }
            default: {
                return next != -1;
            }
        }
    }

    public final boolean hasPrevious() {
        switch (kind) {
            case 0: {
                return previous != -1;
            }
            default: {
                return previous != -1;
            }
        }
    }

    /**
     * Position of the entry that a forward step would return; it equals size at the end.
     */
    public final int nextIndex() {
        switch (kind) {
            case 0: {
                this.syncIndex();
                return index;
            }
            default: {
                this.syncIndexLong();
                return index;
            }
        }
    }

    /**
     * One less than nextIndex, so -1 at the start.
     */
    public final int previousIndex() {
        switch (kind) {
            case 0: {
                this.syncIndex();
                return index - 1;
            }
            default: {
                this.syncIndexLong();
                return index - 1;
            }
        }
    }

    /**
     * Removes the entry last passed over. A second call in a row, or a call before any step,
     * throws IllegalStateException, because lastReturned is reset to -1 below.
     */
    public void remove() {
        switch (kind) {
            case 0: {
                // The index must be known before it is adjusted below.
                this.syncIndex();
                if (lastReturned == -1) {
                    throw new IllegalStateException();
                }
                // After a forward step the removed entry sat behind the cursor, so the index drops
                // by one and previous moves to its predecessor. After a backward step, next moves
                // to its successor instead.
                if (lastReturned == previous) {
                    --index;
                    previous = (int) (((IntSetTable) owner).links[lastReturned] >>> 32);
                } else {
                    next = (int) ((IntSetTable) owner).links[lastReturned];
                }
                --((IntSetTable) owner).size;
                // Removing the head entry makes its successor the new head.
                if (previous == -1) {
                    ((IntSetTable) owner).head = next;
                } else {
                    final long[] links = ((IntSetTable) owner).links;
                    final int previous = this.previous;
                    // x ^= (x ^ v) & mask copies v's bits where mask is set and keeps the rest.
                    // Here it points previous's forward half at next and leaves its back half
                    // intact.
                    links[previous] ^= ((links[previous] ^ (next & 0xFFFFFFFFL)) & 0xFFFFFFFFL);
                }
                // Removing the tail entry makes its predecessor the new tail.
                if (next == -1) {
                    ((IntSetTable) owner).tail = previous;
                } else {
                    final long[] links2 = ((IntSetTable) owner).links;
                    final int next = this.next;
                    // The same trick on the high half makes next's back link name previous.
                    links2[next] ^= ((links2[next] ^ ((long) previous & 0xFFFFFFFFL) << 32) & 0xFFFFFFFF00000000L);
                }
                int pos = lastReturned;
                lastReturned = -1;
                int lastSlot = ((IntSetTable) owner).lastSlot;
                // The entry in lastSlot is tracked by hasZeroKey rather than by the keys array, so
                // clearing the flag and its value is enough.
                if (pos == lastSlot) {
                    ((IntSetTable) owner).hasZeroKey = false;
                    ((IntSetTable) owner).values[lastSlot] = null;
                } else {
                    int[] key = ((IntSetTable) owner).keys;
                    // Shift later entries back so that no probe chain is broken.
                    while (true) {
                        int last;
                        int curr;
                        // Scans forward from the gap, wrapping with mask. A zero key marks an
                        // empty slot; when one is found, the gap is cleared and remove returns.
                        for (last = pos, pos = last + 1 & ((IntSetTable) owner).mask; true; pos = pos + 1 & ((IntSetTable) owner).mask) {
                            curr = key[pos];
                            if (curr == 0) {
                                key[last] = 0;
                                ((IntSetTable) owner).values[last] = null;
                                return;
                            }
                            int slot = HashUtils.hash(curr) & ((IntSetTable) owner).mask;
                            // The entry at pos moves into the gap only if its home slot is not
                            // cyclically within (last, pos]; otherwise it would sit before its
                            // home and lookups would miss it. For example, with mask 7 and a gap
                            // at 3, a key at 4 with home 3 moves, while a key at 5 with home 5
                            // stays.
                            if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos) {
                                break;
                            }
                        }
                        // The moved entry leaves pos empty, and that slot becomes the next gap to
                        // fill.
                        key[last] = curr;
                        ((IntSetTable) owner).values[last] = ((IntSetTable) owner).values[pos];
                        // If either cursor neighbour was the moved entry, it follows the entry to
                        // its new slot; the owner is then told of the move through moveSlot.
                        if (next == pos) {
                            next = last;
                        }
                        if (previous == pos) {
                            previous = last;
                        }
                        ((IntSetTable) owner).moveSlot(pos, last);
                    }
                }
                // Reached only from the lastSlot case, because the shifting path returns from
                // inside the loop.
                break;
            }
            default: {
                // Same removal over a LongSetTable, hashing keys with hashLong and using 0L as the
                // empty marker.
                this.syncIndexLong();
                if (lastReturned == -1) {
                    throw new IllegalStateException();
                }
                if (lastReturned == previous) {
                    --index;
                    previous = (int) (((LongSetTable) owner).links[lastReturned] >>> 32);
                } else {
                    next = (int) ((LongSetTable) owner).links[lastReturned];
                }
                --((LongSetTable) owner).size;
                if (previous == -1) {
                    ((LongSetTable) owner).head = next;
                } else {
                    final long[] links = ((LongSetTable) owner).links;
                    final int previous = this.previous;
                    links[previous] ^= ((links[previous] ^ (next & 0xFFFFFFFFL)) & 0xFFFFFFFFL);
                }
                if (next == -1) {
                    ((LongSetTable) owner).tail = previous;
                } else {
                    final long[] links2 = ((LongSetTable) owner).links;
                    final int next = this.next;
                    links2[next] ^= ((links2[next] ^ ((long) previous & 0xFFFFFFFFL) << 32) & 0xFFFFFFFF00000000L);
                }
                int pos = lastReturned;
                lastReturned = -1;
                int lastSlot = ((LongSetTable) owner).lastSlot;
                if (pos == lastSlot) {
                    ((LongSetTable) owner).hasZeroKey = false;
                    ((LongSetTable) owner).values[lastSlot] = null;
                } else {
                    long[] key2 = ((LongSetTable) owner).keys;
                    // Shift later entries back so that no probe chain is broken.
                    while (true) {
                        int last;
                        long curr2;
                        for (last = pos, pos = last + 1 & ((LongSetTable) owner).mask; true; pos = pos + 1 & ((LongSetTable) owner).mask) {
                            curr2 = key2[pos];
                            if (curr2 == 0L) {
                                key2[last] = 0L;
                                ((LongSetTable) owner).values[last] = null;
                                return;
                            }
                            int slot = ((int) HashUtils.hashLong(curr2)) & ((LongSetTable) owner).mask;
                            if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos) {
                                break;
                            }
                        }
                        key2[last] = curr2;
                        ((LongSetTable) owner).values[last] = ((LongSetTable) owner).values[pos];
                        if (next == pos) {
                            next = last;
                        }
                        if (previous == pos) {
                            previous = last;
                        }
                        ((LongSetTable) owner).moveSlot(pos, last);
                    }
                }
            }
        }
    }

    /**
     * Mirror of the int constructor for a LongSetTable, setting kind to 1.
     */
    public LinkedIterator(LongSetTable list) {
        kind = 1;
        this.owner = list;
        this.previous = -1;
        this.next = -1;
        this.lastReturned = -1;
        this.index = -1;
        next = ((LongSetTable) owner).head;
        index = 0;
    }
}
