/*
 * Presents the entries of a LinkedHashTable as a sorted set ordered by the table's link chain
 * rather than by a comparator. Iteration starts at table.first and follows links[index], narrowed
 * to int, for exactly size steps. contains and remove use the table's open addressing: a null key
 * sits at nullKeyIndex, guarded by containsNullKey, and other keys are hashed with HashUtils.mix,
 * masked, and probed linearly until an empty slot. The set keeps no state of its own, so every
 * read and clear goes to the shared table.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.SortedSet;
import java.util.Spliterator;
import java.util.function.Consumer;

public final class LinkedEntrySet extends SortedSetBase implements FastEntrySet {
    public final LinkedHashTable map;

    public LinkedEntrySet(LinkedHashTable table) {
        this.map = table;
        super(0);
    }

    @Override
    public final void fastForEach(Consumer consumer) {
        LinkedHashTable table = this.map;
        // A single TableEntry is reused and repointed at each index, so a consumer must not keep
        // the entry after its accept call; forEach allocates a fresh entry instead.
        TableEntry entry = new TableEntry(table, 0);
        int remaining = table.size;
        int current = table.first;
        while (true) {
            int left = remaining - 1;
            if (remaining != 0) {
                entry.index = current;
                // The successor is read before the entry is handed to the consumer.
                current = (int) table.links[current];
                ((EntryConsumer) consumer).accept(entry);
                remaining = left;
            } else {
                return;
            }
        }
    }

    @Override
    public final TableIterator objectIterator() {
        return new EntryIterator(this.map);
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator(this.map);
    }

    @Override
    public final TableIterator fastIterator() {
        return new FastEntryIterator(this.map);
    }

    @Override
    public final void forEach(Consumer consumer) {
        LinkedHashTable table = this.map;
        // Counting down from size, rather than looking for a terminator, stops after exactly size
        // entries; with size 0 nothing is visited.
        int remaining = table.size;
        int current = table.first;
        while (true) {
            int left = remaining - 1;
            if (remaining != 0) {
                int next = (int) table.links[current];
                consumer.accept(new TableEntry(table, current, 0));
                current = next;
                remaining = left;
            } else {
                return;
            }
        }
    }

    @Override
    public final Comparator comparator() {
        // Null signals that there is no comparator ordering; the table's link order applies
        // instead.
        return null;
    }

    @Override
    public final boolean contains(Object obj) {
        Object key;
        Object value;
        // Anything that is not a Map.Entry can never be a member.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        key = entry.getKey();
        value = entry.getValue();
        LinkedHashTable table = this.map;
        if (key == null) {
            if (table.containsNullKey && Objects.equals(table.values[table.nullKeyIndex], value)) {
                return true;
            }
            return false;
        }
        Object[] keys = table.keys;
        int slot = HashUtils.mix(key.hashCode()) & table.mask;
        Object current = keys[slot];
        // An empty home slot means the key is absent.
        if (current == null) {
            return false;
        }
        if (key.equals(current)) {
            // Membership needs both key and value to match; a matching key with a different value
            // gives false.
            return Objects.equals(table.values[slot], value);
        }
        Object probe;
        do {
            // Probing steps by one and wraps through the mask, e.g. with mask 15, slot 15 moves to
            // 0.
            slot = (slot + 1) & table.mask;
            probe = keys[slot];
            if (probe == null) {
                return false;
            }
        } while (!key.equals(probe));
        return Objects.equals(table.values[slot], value);
    }

    @Override
    public final Spliterator spliterator() {
        return objectSpliterator();
    }

    @Override
    public final LongSpliterator objectSpliterator() {
        LinkedHashTable table = this.map;
        EntryIterator iterator = new EntryIterator(table);
        long size = SizeUtils.longSize(table);
        // DISTINCT | ORDERED | SIZED
        return new IteratorSpliterator(iterator, size, 81);
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final Object first() {
        LinkedHashTable table = this.map;
        if (table.size != 0) {
            // Returns a new entry bound to the head index; an empty table throws, as SortedSet
            // requires.
            return new TableEntry(table, table.first, 0);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final SortedSet headSet(Object obj) {
        // The cast runs before the throw, so an argument that is not a KeyValueEntry raises
        // ClassCastException instead of UnsupportedOperationException.
        KeyValueEntry to = (KeyValueEntry) obj;
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object last() {
        LinkedHashTable table = this.map;
        if (table.size != 0) {
            return new TableEntry(table, table.last, 0);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final SortedSet subSet(Object obj, Object obj2) {
        KeyValueEntry from = (KeyValueEntry) obj;
        KeyValueEntry to = (KeyValueEntry) obj2;
        throw new UnsupportedOperationException();
    }

    @Override
    public final SortedSet tailSet(Object obj) {
        KeyValueEntry from = (KeyValueEntry) obj;
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object key = entry.getKey();
        Object value = entry.getValue();
        LinkedHashTable table = this.map;
        if (key == null) {
            // Removal of the null key goes through removeNullEntry rather than removeEntry.
            if (table.containsNullKey && Objects.equals(table.values[table.nullKeyIndex], value)) {
                table.removeNullEntry();
                return true;
            }
            return false;
        }
        Object[] keys = table.keys;
        int slot = HashUtils.mix(key.hashCode()) & table.mask;
        Object current = keys[slot];
        if (current == null) {
            return false;
        }
        // The entry is removed only when the stored value also equals the entry's value; otherwise
        // the set is unchanged.
        if (current.equals(key)) {
            if (Objects.equals(table.values[slot], value)) {
                table.removeEntry(slot);
                return true;
            }
            return false;
        }
        Object probe;
        do {
            slot = (slot + 1) & table.mask;
            probe = keys[slot];
            if (probe == null) {
                return false;
            }
        } while (!probe.equals(key) || !Objects.equals(table.values[slot], value));
        table.removeEntry(slot);
        return true;
    }
}
