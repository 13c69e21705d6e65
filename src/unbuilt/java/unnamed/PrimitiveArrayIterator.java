/*
 * Iterates the entries of four array-backed map types chosen by the constructor and recorded in
 * kind: long-to-double, long-to-object, object-to-long and object-to-object. Each map keeps
 * parallel key and value arrays plus a live count, and the iterator walks indices from 0 up to
 * that count using cursor. next and forEachRemaining fill one reused mutable entry and hand it
 * out, and remove shifts the tails of both arrays left over the removed slot. remove is allowed
 * only once after each element handed out.
 */
package unnamed;

import java.util.Map;
import java.util.NoSuchElementException;
import java.util.function.Consumer;

public final class PrimitiveArrayIterator implements IndexedConsumer {

    /**
     * Selects the map type in every switch: 0 is long-double, 1 long-object, 2 object-long, and
     * any other value object-object. Only the constructors set it.
     */
    public final int kind;
    public final AbstractEntrySet source;
    /**
     * Index of the next entry to return; it counts up from 0 and steps back by one on each remove,
     * so the entry shifted into the freed slot is not skipped.
     */
    public int cursor;
    /**
     * Index handed out most recently, or -1 when nothing may be removed; remove resets it to -1,
     * so two removes in a row throw IllegalStateException.
     */
    public int lastReturned;
    /**
     * One entry object is reused for every element; each step overwrites its key and value, so a
     * caller that keeps an entry sees it change on the next step.
     */
    public final Map.Entry element;

    /**
     * Each constructor stores its entry set, records the matching kind, starts before index 0 and
     * allocates the entry type that this kind's casts expect.
     */
    public PrimitiveArrayIterator(LongDoubleEntrySet entrySet) {
        this.kind = 0;
        this.source = entrySet;
        this.cursor = 0;
        this.lastReturned = -1;
        this.element = new LongDoubleEntry();
    }

    public PrimitiveArrayIterator(LongObjectEntrySet entrySet) {
        this.kind = 1;
        this.source = entrySet;
        this.cursor = 0;
        this.lastReturned = -1;
        this.element = new LongObjectEntry();
    }

    public PrimitiveArrayIterator(ObjectLongEntrySet entrySet) {
        this.kind = 2;
        this.source = entrySet;
        this.cursor = 0;
        this.lastReturned = -1;
        this.element = new ObjectLongEntry();
    }

    public PrimitiveArrayIterator(ObjectObjectEntrySet entrySet) {
        this.kind = 3;
        this.source = entrySet;
        this.cursor = 0;
        this.lastReturned = -1;
        this.element = new ObjectObjectEntry();
    }

    @Override
    public final void forEachRemaining(Consumer consumer) {
        // All four branches run the same loop and differ only in their casts and array names.
        switch (kind) {
            case 0: {
                LongDoubleEntrySet entrySet = (LongDoubleEntrySet) source;
                // The count is read once before the loop, so entries the consumer adds or removes
                // do not move the stopping point.
                int size = entrySet.map.size;
                while (true) {
                    int i = cursor;
                    if (i >= size) {
                        return;
                    }
                    LongDoubleArrayMap map = entrySet.map;
                    // lastReturned and cursor are updated before the consumer runs, so if the
                    // consumer throws, the iterator already points past the entry it received.
                    lastReturned = i;
                    LongDoubleEntry entry = (LongDoubleEntry) element;
                    entry.key = map.keys[i];
                    cursor = i + 1;
                    entry.value = map.values[i];
                    // Every accept call receives the same entry object, so a consumer must copy
                    // the key and value if it needs them later.
                    consumer.accept(entry);
                }
            }
            case 1: {
                LongObjectEntrySet entrySet = (LongObjectEntrySet) source;
                int size = ((LongArrayMap) entrySet.map).count;
                while (true) {
                    int i = cursor;
                    if (i >= size) {
                        return;
                    }
                    LongArrayMap map = (LongArrayMap) entrySet.map;
                    lastReturned = i;
                    LongObjectEntry entry = (LongObjectEntry) element;
                    entry.key = map.keyArray[i];
                    cursor = i + 1;
                    entry.value = map.valueArray[i];
                    consumer.accept(entry);
                }
            }
            case 2: {
                ObjectLongEntrySet entrySet = (ObjectLongEntrySet) source;
                int size = ((MotionState) entrySet.map).size;
                while (true) {
                    int i = cursor;
                    if (i >= size) {
                        return;
                    }
                    MotionState map = (MotionState) entrySet.map;
                    lastReturned = i;
                    ObjectLongEntry entry = (ObjectLongEntry) element;
                    entry.key = map.keys[i];
                    cursor = i + 1;
                    entry.value = map.values[i];
                    consumer.accept(entry);
                }
            }
            default: {
                ObjectObjectEntrySet entrySet = (ObjectObjectEntrySet) source;
                int size = ((ArrayMap) entrySet.map).size;
                while (true) {
                    int i = cursor;
                    if (i >= size) {
                        return;
                    }
                    ArrayMap map = (ArrayMap) entrySet.map;
                    lastReturned = i;
                    ObjectObjectEntry entry = (ObjectObjectEntry) element;
                    entry.key = map.keys[i];
                    cursor = i + 1;
                    entry.value = map.values[i];
                    consumer.accept(entry);
                }
            }
        }
    }

    /**
     * Compares cursor with the map's current count, read fresh on each call, so a shrink caused by
     * remove is seen at once.
     */
    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0: return cursor < ((LongDoubleEntrySet) source).map.size;
            case 1: return cursor < ((LongArrayMap) ((LongObjectEntrySet) source).map).count;
            case 2: return cursor < ((MotionState) ((ObjectLongEntrySet) source).map).size;
            default: return cursor < ((ArrayMap) ((ObjectObjectEntrySet) source).map).size;
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0: {
                // The hasNext check comes first, so past the end NoSuchElementException is thrown
                // while cursor, lastReturned and the entry stay unchanged.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                LongDoubleArrayMap map = ((LongDoubleEntrySet) source).map;
                // Records the index for remove, copies the key and value at that index, then
                // post-increments cursor; cursor 2 loads index 2 and leaves cursor at 3.
                lastReturned = cursor;
                LongDoubleEntry entry = (LongDoubleEntry) element;
                entry.key = map.keys[cursor];
                entry.value = map.values[cursor++];
                return entry;
            }
            case 1: {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                LongArrayMap map = (LongArrayMap) ((LongObjectEntrySet) source).map;
                lastReturned = cursor;
                LongObjectEntry entry = (LongObjectEntry) element;
                entry.key = map.keyArray[cursor];
                entry.value = map.valueArray[cursor++];
                return entry;
            }
            case 2: {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                MotionState map = (MotionState) ((ObjectLongEntrySet) source).map;
                lastReturned = cursor;
                ObjectLongEntry entry = (ObjectLongEntry) element;
                entry.key = map.keys[cursor];
                entry.value = map.values[cursor++];
                return entry;
            }
            default: {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                ArrayMap map = (ArrayMap) ((ObjectObjectEntrySet) source).map;
                lastReturned = cursor;
                ObjectObjectEntry entry = (ObjectObjectEntry) element;
                entry.key = map.keys[cursor];
                entry.value = map.values[cursor++];
                return entry;
            }
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0: {
                // -1 means no element has been handed out since the last remove, so the removal is
                // refused.
                if (lastReturned == -1) {
                    throw new IllegalStateException();
                }
                lastReturned = -1;
                LongDoubleEntrySet entrySet = (LongDoubleEntrySet) source;
                LongDoubleArrayMap map = entrySet.map;
                // Example: count 4, cursor 2 after returning index 1. count becomes 3, i is 2,
                // cursor falls to 1, and j = 4 - 2 = 2 elements (indices 2 and 3) slide to indices
                // 1 and 2, overwriting the removed entry.
                int k = map.size--;
                int i = cursor--;
                int j = k - i;
                // The key copy reads from i and the value copy from cursor + 1; both equal the old
                // cursor, so the two arrays shift in step.
                System.arraycopy(map.keys, i, map.keys, cursor, j);
                System.arraycopy(entrySet.map.values, cursor + 1, entrySet.map.values, cursor, j);
                // Primitive arrays keep their stale last slot; it lies at or beyond the count, so
                // this iterator never reads it.
                break;
            }
            case 1: {
                if (lastReturned == -1) {
                    throw new IllegalStateException();
                }
                lastReturned = -1;
                LongObjectEntrySet entrySet = (LongObjectEntrySet) source;
                LongArrayMap map = (LongArrayMap) entrySet.map;
                int k = map.count--;
                int i = cursor--;
                int j = k - i;
                System.arraycopy(map.keyArray, i, map.keyArray, cursor, j);
                // After the shift, the slot at the new count still refers to the moved value, so
                // it is nulled next; the long keys need no clearing.
                System.arraycopy(((LongArrayMap) entrySet.map).valueArray, cursor + 1, ((LongArrayMap) entrySet.map).valueArray, cursor, j);
                ((LongArrayMap) entrySet.map).valueArray[((LongArrayMap) entrySet.map).count] = null;
                break;
            }
            case 2: {
                if (lastReturned == -1) {
                    throw new IllegalStateException();
                }
                lastReturned = -1;
                ObjectLongEntrySet entrySet = (ObjectLongEntrySet) source;
                MotionState map = (MotionState) entrySet.map;
                int k = map.size--;
                int i = cursor--;
                int j = k - i;
                System.arraycopy(map.keys, i, map.keys, cursor, j);
                // Only the object key array is cleared at the new size; the long values are left
                // as they are.
                System.arraycopy(((MotionState) entrySet.map).values, cursor + 1, ((MotionState) entrySet.map).values, cursor, j);
                ((MotionState) entrySet.map).keys[((MotionState) entrySet.map).size] = null;
                break;
            }
            default: {
                if (lastReturned == -1) {
                    throw new IllegalStateException();
                }
                lastReturned = -1;
                ObjectObjectEntrySet entrySet = (ObjectObjectEntrySet) source;
                ArrayMap map = (ArrayMap) entrySet.map;
                int k = map.size--;
                int i = cursor--;
                int j = k - i;
                System.arraycopy(map.keys, i, map.keys, cursor, j);
                // Both arrays hold objects, so after the shift both stale slots at the new size
                // are set to null.
                System.arraycopy(((ArrayMap) entrySet.map).values, cursor + 1, ((ArrayMap) entrySet.map).values, cursor, j);
                ((ArrayMap) entrySet.map).keys[((ArrayMap) entrySet.map).size] = null;
                ((ArrayMap) entrySet.map).values[((ArrayMap) entrySet.map).size] = null;
                break;
            }
        }
    }
}
