/*
 * List iterator for long values whose boxed add, set and previous unbox or delegate to addLong,
 * setLong and previousLong. Only previousLong is abstract; add, set and remove throw
 * UnsupportedOperationException unless overridden.
 */
package unnamed;

import java.util.ListIterator;

public interface LongListIterator extends ListIterator, LongIterator, Cursor2 {
   default void setLong(long x) {
      throw new UnsupportedOperationException();
   }

   @Override
   default void add(Object k) {
      // A null argument throws NullPointerException on unboxing before addLong is reached.
      this.addLong((Long)k);
   }

   @Override
   default Object next() {
      return LongIterator.super.next();
   }

   default void addLong(long x) {
      throw new UnsupportedOperationException();
   }

   @Override
   default Object previous() {
      return this.previousLong();
   }

   @Override
   default void remove() {
      throw new UnsupportedOperationException();
   }

   @Override
   default void set(Object k) {
      this.setLong((Long)k);
   }

   long previousLong();
}
