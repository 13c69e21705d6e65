/*
 * Shared behaviour for maps keyed by primitive int: equality against any Map, bulk copy, and
 * string form, all built on intEntrySet, size and put. Entry sets that are a ConsumerSource are
 * walked with fastIterator; other entry sets use objectIterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public abstract class AbstractIntMap3 extends BaseMessage implements IntMap {
   private static final long serialVersionUID = -4940583368468432370L;

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if (other != this) {
         if (other instanceof Map) {
            Map map = (Map) other;
            // Equal sizes plus containment of every entry of the other map means equal; any object
            // that is not a Map is never equal.
            if (map.size() != this.size() || !this.intEntrySet().containsAll(map.entrySet())) {
               equal = false;
            }
         } else {
            equal = false;
         }
      }

      return equal;
   }

   @Override
   public void putAll(Map map) {
      // Int maps are copied through their entry set with unboxed keys. Other maps have each key
      // cast to Integer, so a non-Integer key throws ClassCastException and a null key throws
      // NullPointerException when it is unboxed.
      if (map instanceof IntMap) {
         KeySet entries = ((IntMap) map).intEntrySet();
         Iterator iterator;
         if (entries instanceof ConsumerSource) {
            iterator = ((ConsumerSource) entries).fastIterator();
         } else {
            iterator = entries.objectIterator();
         }

         while (iterator.hasNext()) {
            IntEntry entry = (IntEntry) iterator.next();
            this.put(entry.getIntKey(), entry.getValue());
         }
      } else {
         int remaining = map.size();
         Iterator iterator = map.entrySet().iterator();

         // The loop runs exactly size() times instead of checking hasNext.
         while (remaining-- != 0) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Integer key = (Integer) entry.getKey();
            Object value = entry.getValue();
            int intKey = key;
            this.containsKey(intKey);
            this.put(intKey, value);
         }
      }

   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("{");
      KeySet entries = this.intEntrySet();
      Iterator iterator;
      if (entries instanceof ConsumerSource) {
         iterator = ((ConsumerSource) entries).fastIterator();
      } else {
         iterator = entries.objectIterator();
      }

      int remaining = this.size();
      boolean first = true;

      // Entries print as key=>value, separated by ", " inside braces, for example {1=>a, 2=>b}; an
      // empty map prints "{}".
      while (remaining != 0) {
         boolean nextFirst;
         if (first) {
            nextFirst = false;
         } else {
            builder.append(", ");
            nextFirst = first;
         }

         remaining--;
         IntEntry entry = (IntEntry) iterator.next();
         builder.append(String.valueOf(entry.getIntKey()));
         builder.append("=>");
         // A value that is this map itself prints as "(this map)", which stops toString from
         // recursing into itself.
         if (this == entry.getValue()) {
            builder.append("(this map)");
         } else {
            builder.append(String.valueOf(entry.getValue()));
         }

         first = nextFirst;
      }

      builder.append("}");
      return builder.toString();
   }
}
