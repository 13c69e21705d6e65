/*
 * Adapts a two-argument BiConsumer into a one-argument Consumer over map entries. Each accept call
 * splits the entry into a key and a value and passes both, boxed, to the wrapped consumer. The
 * kind field picks which of fifteen entry types the item is cast to, so an item that does not
 * match its kind throws ClassCastException. Some entry types are read through getters; others are
 * read by indexing their map's keys and values arrays at the entry's index. That indexed read
 * returns whatever the slot holds at call time.
 */
package unnamed;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class EntryConsumer implements Consumer {
   public final BiConsumer consumer;
   public final int kind;

   public EntryConsumer(BiConsumer consumer, int kind) {
      this.kind = kind;
      this.consumer = consumer;
   }

   @Override
   public final void accept(Object item) {
      switch (this.kind) {
         case 0: {
            IntIntEntry entry = (IntIntEntry) item;
            // Keys and values live in parallel arrays of the map, and the entry's index selects
            // the same slot in both.
            Integer key = entry.map.keys[entry.index];
            Integer value = entry.map.values[entry.index];
            this.consumer.accept(key, value);
            return;
         }
         case 1: {
            IntEntry entry = (IntEntry) item;
            Integer key = entry.getIntKey();
            Object value = entry.getValue();
            this.consumer.accept(key, value);
            return;
         }
         case 2: {
            IntObjectEntry entry = (IntObjectEntry) item;
            Integer key = entry.map.keys[entry.index];
            Object value = entry.getValue();
            this.consumer.accept(key, value);
            return;
         }
         case 3: {
            // This pair carries its key and value as its own fields rather than pointing into a
            // map.
            LongDoublePair pair = (LongDoublePair) item;
            Long key = pair.key;
            Double value = pair.value;
            this.consumer.accept(key, value);
            return;
         }
         case 4: {
            LongIntEntry entry = (LongIntEntry) item;
            Long key = entry.map.keys[entry.index];
            Integer value = entry.map.values[entry.index];
            this.consumer.accept(key, value);
            return;
         }
         case 5: {
            LongLongEntry entry = (LongLongEntry) item;
            Long key = entry.map.keys[entry.index];
            Long value = entry.map.values[entry.index];
            this.consumer.accept(key, value);
            return;
         }
         case 6: {
            LongObjectEntry entry = (LongObjectEntry) item;
            Long key = entry.getLongKey();
            Object value = entry.getValue();
            this.consumer.accept(key, value);
            return;
         }
         case 7: {
            LongObjectMapEntry entry = (LongObjectMapEntry) item;
            Long key = entry.map.keys[entry.index];
            Object value = entry.getValue();
            this.consumer.accept(key, value);
            return;
         }
         case 8: {
            // Mixed access: the key comes from a getter, while the value is read straight from the
            // values array at the entry's index.
            ObjectFloatEntry entry = (ObjectFloatEntry) item;
            Object key = entry.getKey();
            Float value = entry.map.values[entry.index];
            this.consumer.accept(key, value);
            return;
         }
         case 9: {
            ObjectIntEntry entry = (ObjectIntEntry) item;
            Object key = entry.getKey();
            Integer value = entry.getIntValue();
            this.consumer.accept(key, value);
            return;
         }
         case 10: {
            ObjectLongEntry entry = (ObjectLongEntry) item;
            Object key = entry.getKey();
            Long value = entry.getLongValue();
            this.consumer.accept(key, value);
            return;
         }
         case 11: {
            // Only the Map.Entry methods are needed, so the cast result is held as a Map.Entry.
            Map.Entry entry = (ObjectObjectEntry) item;
            Object key = entry.getKey();
            Object value = entry.getValue();
            this.consumer.accept(key, value);
            return;
         }
         case 12: {
            ReferenceIntEntry entry = (ReferenceIntEntry) item;
            Object key = entry.getKey();
            Integer value = entry.map.values[entry.index];
            this.consumer.accept(key, value);
            return;
         }
         case 13: {
            ReferenceObjectEntry entry = (ReferenceObjectEntry) item;
            Object key = entry.getKey();
            Object value = entry.getValue();
            this.consumer.accept(key, value);
            return;
         }
         // Every kind above 13, and any negative kind, ends up here and expects a
         // ReferenceObjectMapEntry.
         default: {
            ReferenceObjectMapEntry entry = (ReferenceObjectMapEntry) item;
            Object key = entry.getKey();
            Object value = entry.getValue();
            this.consumer.accept(key, value);
            return;
         }
      }
   }
}
