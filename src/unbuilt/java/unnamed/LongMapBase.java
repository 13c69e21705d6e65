/*
 * Shared equals, putAll and toString for a map of long keys to long values, working directly on
 * the hash table behind it. Entries are reached through LongLongEntry objects that name an owning
 * table and a slot index, and keys and values are read from that table's arrays.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class LongMapBase extends MapBase implements LongMap {
    private static final long serialVersionUID = -4940583368468432370L;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Map) {
            Map map = (Map) obj;
            int sz = map.size();
            // Two maps are equal when their sizes match and every entry of the other map is found
            // in this map's entry set.
            if (sz != ((LongHashMap) this).size) {
                return false;
            }
            KeySet ks = ((LongHashMap) this).longEntrySet();
            Set es = map.entrySet();
            return ((AbstractCollection) ks).containsAll(es);
        }
        return false;
    }

    @Override
    public void putAll(Map m) {
        // A plain Map is copied one boxed entry at a time; a key or value that is not a Long fails
        // the cast with ClassCastException.
        if (!(m instanceof LongMap)) {
            int t = m.size();
            Iterator entries = m.entrySet().iterator();
            // The loop runs exactly m.size() times instead of checking hasNext.
            while (t-- != 0) {
                Map.Entry<? extends Long, ? extends Long> e = (Map.Entry<? extends Long, ? extends Long>) entries.next();
                this.put((Long) e.getKey(), (Long) e.getValue());
            }
            return;
        }
        KeySet ks = ((LongMap) m).longEntrySet();
        // For a LongSetView it walks the backing table with a LongEntryIterator; otherwise it uses
        // the set's own primitive iterator.
        Iterator<? extends LongLongEntry> i = ks instanceof LongSetView ? new LongEntryIterator(((LongHashTable) (LongSetView) ks).table) : ks.primitiveIterator();
        while (i.hasNext()) {
            // Each entry names a slot in the source table, so the key and value are read from that
            // table's arrays at its index and put into this map.
            final LongLongEntry e = i.next();
            ((LongHashMap) this).put(((e.owner).keys[e.index]), ((e.owner).values[e.index]));
        }
    }

    @Override
    public final String toString() {
        final StringBuilder s = new StringBuilder();
        final KeySet entries = ((LongHashMap) this).longEntrySet();
        final Iterator<LongLongEntry> i = entries != null ? new LongEntryIterator(((LongHashTable) (LongSetView) entries).table) : ((LongHashTable) entries).primitiveIterator();
        int n = ((LongHashMap) this).size;
        LongLongEntry e;
        boolean first = true;
        s.append("{");
        // Prints exactly size entries with => between key and value, for example {1=>2, 3=>4}; an
        // empty map prints {}.
        while (n-- != 0) {
            if (first) {
                first = false;
            } else {
                s.append(", ");
            }
            e = i.next();
            s.append(String.valueOf(((e.owner)).keys[e.index]));
            s.append("=>");
            s.append(String.valueOf(((e.owner).values[e.index])));
        }
        s.append("}");
        return s.toString();
    }

}
