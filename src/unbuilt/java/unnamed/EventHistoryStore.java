/*
 * Mirrors a list of events into a persistent store reached through the provider store, keyed by
 * key, and caps the stored count at a limit. syncEvents turns raw maps into S2 events and then
 * follows one of two paths. An empty list deletes every stored entry. Otherwise it diffs the
 * incoming events against the stored ones, deletes the stale entries and hands the new events to
 * storeEvents. Every store access in syncEvents comes after ensureAvailable, which throws R2 when
 * the provider yields null.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class EventHistoryStore {
   public final vJ0 store;
   public final String key;
   /**
    * Stays null until the first storeEvents call reads it from the store through f(key). After
    * that it is reused for the life of this object.
    */
   public Integer limit;

   public EventHistoryStore(vJ0 store, String key) {
      this.store = store;
      this.key = key;
      this.limit = null;
   }

   /**
    * Linear scan that returns true at the first element whose a and b both equal the event's. An
    * empty list yields false.
    */
   public static boolean containsEvent(ArrayList events, S2 event) {
      String name = event.a;
      Iterator iterator = events.iterator();

      while(true) {
         while(true) {
            boolean matches;
            do {
               if (!iterator.hasNext()) {
                  return false;
               }

               S2 candidate = (S2)iterator.next();
               if (candidate.a.equals(name) && candidate.b.equals(event.b)) {
                  matches = true;
               } else {
                  matches = false;
               }
            } while(!matches);

            return true;
         }
      }
   }

   public final void storeEvents(ArrayList events) {
      vJ0 store = this.store;
      String key = this.key;
      // The deque starts with the entries already stored under key, so existing entries count
      // toward the limit. They are evicted from the head first.
      ArrayDeque deque = new ArrayDeque(((R5)store.get()).h(key));
      if (this.limit == null) {
         this.limit = ((R5)store.get()).f(key);
      }

      int maxCount = this.limit;

      // Example: with a limit of 3, two stored entries and two new events, the first event fits
      // because the size is 2. Before the second event the size is 3, so the head entry is polled
      // and deleted by its name, and the new entry is then written.
      for(Iterator iterator = events.iterator(); iterator.hasNext(); ) {
         S2 event = (S2)iterator.next();

         // drop the oldest entries until there is room for one more
         while(deque.size() >= maxCount) {
            String oldName = ((Q5)deque.pollFirst()).b;
            ((R5)store.get()).g(oldName);
         }

         // Each new property is written through d and appended to the deque, so later events in
         // the same batch also count toward the limit.
         Q5 property = event.b(key);
         ((R5)store.get()).d(property);
         deque.offer(property);
      }

   }

   public final void syncEvents(ArrayList rawEvents) throws R2 {
      this.ensureAvailable();
      ArrayList events = new ArrayList();
      Iterator rawIterator = rawEvents.iterator();

      while(rawIterator.hasNext()) {
         events.add(S2.a((Map)rawIterator.next()));
      }

      boolean empty = events.isEmpty();
      String key = this.key;
      vJ0 store = this.store;
      String name;
      Iterator iterator;
      // An empty incoming list deletes every entry stored under key, using each entry's b as its
      // name.
      if (empty) {
         this.ensureAvailable();
         iterator = ((List)((R5)store.get()).h(key)).iterator();

         while(iterator.hasNext()) {
            name = ((Q5)iterator.next()).b;
            ((R5)store.get()).g(name);
         }
      } else {
         this.ensureAvailable();
         List stored = ((R5)store.get()).h(key);
         ArrayList storedEvents = new ArrayList();
         Iterator storedIterator = stored.iterator();

         // Stored properties are rebuilt as S2 events so they can be compared with the incoming
         // ones. A null d becomes an empty string, and m becomes a Date.
         while(storedIterator.hasNext()) {
            Q5 property = (Q5)storedIterator.next();
            String[] keys = S2.g;
            String value = property.d;
            if (value == null) {
               value = "";
            }

            storedEvents.add(new S2(property.b, String.valueOf(property.c), value, new Date(property.m), property.e, property.j));
         }

         ArrayList removed = new ArrayList();
         storedIterator = storedEvents.iterator();

         // Stored events with no match among the incoming ones are converted back to properties
         // and deleted.
         while(storedIterator.hasNext()) {
            S2 storedEvent = (S2)storedIterator.next();
            if (!containsEvent(events, storedEvent)) {
               removed.add(storedEvent.b(key));
            }
         }

         iterator = removed.iterator();

         while(iterator.hasNext()) {
            name = ((Q5)iterator.next()).b;
            ((R5)store.get()).g(name);
         }

         ArrayList added = new ArrayList();
         iterator = events.iterator();

         // Only incoming events with no stored match are added. Events present on both sides are
         // left untouched, so syncing the same list twice writes nothing the second time.
         while(iterator.hasNext()) {
            S2 event = (S2)iterator.next();
            if (!containsEvent(storedEvents, event)) {
               added.add(event);
            }
         }

         this.storeEvents(added);
      }

   }

   public final void ensureAvailable() throws R2 {
      if (this.store.get() == null) {
         throw new R2("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
      }
   }
}
