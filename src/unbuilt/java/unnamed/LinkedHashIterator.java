/*
 * Walks a LinkedHashMapTable's entries along its links, in both directions, by slot position. Each
 * slot's long in map.link packs the following slot in its low 32 bits and the preceding slot in
 * its high 32 bits, and -1 ends the chain. remove unlinks the current slot, updates first, last
 * and size, and then closes the gap in the hash probe chain. Subclasses supply accept to turn a
 * slot into what the action receives.
 */
package unnamed;

import java.util.NoSuchElementException;
import java.util.function.Consumer;

public abstract class LinkedHashIterator {
    public final LinkedHashMapTable map;
    /**
     * next and previous are the slots on either side of the cursor and current is the slot last
     * returned, each -1 when absent; a negative index is recomputed by computeIndex.
     */
    public int next;
    public int current;
    public int previous;
    public int index;

    public LinkedHashIterator(LinkedHashMapTable map) {
        this.map = map;
        this.next = -1;
        this.previous = -1;
        this.current = -1;
        this.index = -1;
        this.next = map.first;
        this.index = 0;
    }

    /**
     * Finds the cursor position by walking links from map.first until it reaches previous. For
     * example, if previous is the third slot in link order, index counts 1, 2, 3 and ends at 3. No
     * previous means 0 and no next means size, so neither case needs the walk.
     */
    public final void computeIndex() {
        if (this.index < 0) {
            if (this.previous == -1) {
                this.index = 0;
            } else if (this.next == -1) {
                this.index = this.map.size;
            } else {
                int i = this.map.first;
                this.index = 1;
                while (i != this.previous) {
                    i = (int)this.map.link[i];
                    this.index = this.index + 1;
                }
            }
        }
    }

    public final int nextNode() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        this.current = this.next;
        // The low 32 bits of link[next] give the following slot.
        this.next = (int)this.map.link[this.next];
        this.previous = this.current;
        if (this.index >= 0) {
            this.index = this.index + 1;
        }
        return this.current;
    }

    public final int previousNode() {
        if (!this.hasPrevious()) {
            throw new NoSuchElementException();
        }
        this.current = this.previous;
        // The high 32 bits of link[previous] give the slot before it.
        this.previous = (int)(this.map.link[this.previous] >>> 32);
        // After stepping back, the returned slot lies after the cursor, so a following nextNode
        // returns that same slot again.
        this.next = this.current;
        if (this.index >= 0) {
            this.index = this.index - 1;
        }
        return this.current;
    }

    public abstract void accept(int position, Object action);

    /**
     * Repeats nextNode's stepping inline, calling accept for each remaining slot in order.
     */
    public void forEachRemaining(Consumer action) {
        while (this.hasNext()) {
            this.current = this.next;
            this.next = (int)this.map.link[this.next];
            this.previous = this.current;
            if (this.index >= 0) {
                this.index = this.index + 1;
            }
            this.accept(this.current, action);
        }
    }

    public final boolean hasNext() {
        return this.next != -1;
    }

    public final boolean hasPrevious() {
        return this.previous != -1;
    }

    public final int nextIndex() {
        this.computeIndex();
        return this.index;
    }

    public final int previousIndex() {
        this.computeIndex();
        return this.index - 1;
    }

    public void remove() {
        this.computeIndex();
        int pos = this.current;
        if (pos == -1) {
            throw new IllegalStateException();
        }
        // If current came from nextNode it equals previous, so the cursor moves back one and
        // previous becomes its predecessor. Otherwise current came from previousNode, and next
        // skips past it.
        if (pos == this.previous) {
            --this.index;
            this.previous = (int)(this.map.link[pos] >>> 32);
        } else {
            this.next = (int)this.map.link[pos];
        }
        LinkedHashMapTable linkedHashMapTable = this.map;
        linkedHashMapTable.size = linkedHashMapTable.size - 1;
        // The neighbours are relinked around the removed slot; with no predecessor, map.first
        // takes next instead.
        if (this.previous == -1) {
            this.map.first = this.next;
        } else {
            long[] lArray = this.map.link;
            int n = this.previous;
            // The xor-with-mask form replaces only the low 32 bits of the predecessor's link and
            // keeps its high half intact.
            lArray[n] = lArray[n] ^ (lArray[this.previous] ^ (long)this.next & 0xFFFFFFFFL) & 0xFFFFFFFFL;
        }
        // With no successor, map.last takes previous; otherwise only the high 32 bits of the
        // successor's link are replaced with previous.
        if (this.next == -1) {
            this.map.last = this.previous;
        } else {
            long[] lArray = this.map.link;
            int n = this.next;
            lArray[n] = lArray[n] ^ (lArray[this.next] ^ ((long)this.previous & 0xFFFFFFFFL) << 32) & 0xFFFFFFFF00000000L;
        }
        // Clearing current makes a second remove without a new step throw IllegalStateException.
        this.current = -1;
        // Slot map.n is reserved for the null key, so removing it clears containsNullKey and that
        // slot with no shifting.
        int nullSlot = this.map.n;
        if (pos == nullSlot) {
            this.map.containsNullKey = false;
            this.map.key[nullSlot] = null;
            this.map.value[nullSlot] = null;
            return;
        }
        // Shift the following entries of the probe chain back into the freed slot.
        Object[] objectArray = this.map.key;
        while (true) {
            int slot = pos + 1 & this.map.mask;
            while (true) {
                Object object = objectArray[slot];
                // An empty slot ends the probe chain, so the last vacated position is cleared and
                // removal is complete.
                if (object == null) {
                    objectArray[pos] = null;
                    this.map.value[pos] = null;
                    return;
                }
                int hash = HashUtils.mix(object.hashCode());
                int mask = this.map.mask;
                int home = hash & mask;
                // An entry may move back to pos only if its home does not lie cyclically after pos
                // and at or before slot. With pos 5 and slot 7, homes 6 and 7 stay, while homes 5,
                // 3 or 9 move.
                if (pos <= slot ? pos >= home || home > slot : pos >= home && home > slot) {
                    objectArray[pos] = object;
                    Object[] values = this.map.value;
                    values[pos] = values[slot];
                    // The cursor's next and previous, and the map's links through fixPointers,
                    // must follow the moved entry, or they would point at a slot about to be
                    // cleared or reused.
                    if (this.next == slot) {
                        this.next = pos;
                    }
                    if (this.previous == slot) {
                        this.previous = pos;
                    }
                    this.map.fixPointers(slot, pos);
                    pos = slot;
                    break;
                }
                slot++;
                slot &= mask;
            }
        }
    }
}
