/*
 * Gives a long-to-double map its Map-compatible equals, hashCode, putAll and toString on top of
 * BaseLongDoubleMap. Every method casts this to LongDoubleHashMap to read mSize or call put, so
 * any subclass that is not a LongDoubleHashMap gets a ClassCastException. Iteration goes through
 * LongDoubleMaps.entryIterator, and the entries expose primitive key and value fields. Equality
 * and hashing depend only on the set of entries, not on their order.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AbstractLongDoubleMap extends BaseLongDoubleMap implements LongDoubleMap {
    private static final long serialVersionUID = -4940583368468432370L;

    /**
     * Equal sizes plus this map's entries containing every entry of the other map means both hold
     * the same entries; any Map type can be equal, not only LongDoubleMap.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof Map)) {
            return false;
        }

        Map otherMap = (Map) other;
        final int sz = otherMap.size();
        LongDoubleHashMap self = (LongDoubleHashMap) this;
        if (sz != self.mSize) {
            // fast test -- sizes differ, so entry sets differ
            return false;
        }
        LongDoubleEntrySet mine = self.entries();
        Set others = otherMap.entrySet();

        return mine.containsAll(others);
    }

    /**
     * The loop runs exactly mSize times without calling hasNext, so the iterator must yield at
     * least that many entries; summing entry hashes makes the result independent of order.
     */
    @Override
    public final int hashCode() {
        int n = ((LongDoubleHashMap) this).mSize;
        final Iterator iter = LongDoubleMaps.entryIterator(this);
        int h = 0;
        while (n-- != 0) {
            h += ((LongDoubleEntry) iter.next()).hashCode();
        }
        return h;
    }

    @Override
    public final void putAll(Map m) {
        // Entries from another LongDoubleMap are read as primitive key and value fields, so
        // nothing is boxed or unboxed.
        if (m instanceof LongDoubleMap) {
            // performance optimization
            final Iterator iter = LongDoubleMaps.entryIterator((LongDoubleMap) m);
            while (iter.hasNext()) {
                LongDoubleEntry c = (LongDoubleEntry) iter.next();
                ((LongDoubleHashMap) this).put(c.key, c.value);
            }
        }
        else {
            int n = m.size();
            final Iterator iter = m.entrySet().iterator();
            while (n-- != 0) {
                Map.Entry entry = (Map.Entry) iter.next();
                // Keys must be Long and values Double, or a ClassCastException is thrown; a null
                // key fails when unboxed into k and a null value fails when passed to put.
                Long key = (Long) entry.getKey();
                Double value = (Double) entry.getValue();
                long k = key;
                LongDoubleHashMap self = (LongDoubleHashMap) this;
                // the result of this lookup is not used
                self.containsKey(k);
                self.put(k, value);
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        final Iterator iter = LongDoubleMaps.entryIterator(this);
        boolean first = true;
        // With entries 1 to 2.5 and 3 to 4.0 this builds "{1=>2.5, 3=>4.0}"; an empty map gives
        // "{}".
        for (int i = ((LongDoubleHashMap) this).mSize; i-- != 0; ) {
            if (first) {
                first = false;
            }
            else {
                sb.append(", ");
            }
            LongDoubleEntry e = (LongDoubleEntry) iter.next();
            sb.append(e.key).append("=>");
            sb.append(e.value);
        }
        sb.append("}");
        return sb.toString();
    }

}
