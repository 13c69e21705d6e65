/*
 * Base for byte collections that bridges the boxed Collection API to primitive byte operations.
 * add casts to Byte and calls addByte. Each bulk method takes a primitive path when its argument
 * is a ByteCollection, walking a ByteIterator with containsByte or removeByte, and otherwise falls
 * back to AbstractCollection. The primitive operations, byteIterator and size are left to
 * subclasses or ByteCollection.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class AbstractByteCollection extends AbstractCollection implements ByteCollection {

   public abstract boolean addAllFrom(ByteCollection collection);

   @Override
   public final boolean add(Object element) {
      return this.addByte((Byte)element);
   }

   @Override
   public boolean addAll(Collection collection) {
      boolean changed;
      if(collection instanceof ByteCollection) {
         changed = this.addAllFrom((ByteCollection)collection);
      } else {
         changed = super.addAll(collection);
      }

      return changed;
   }

   @Override
   public final boolean containsAll(Collection collection) {
      boolean containsAll;
      if(collection instanceof ByteCollection) {
         // Stops at the first byte that is not found; an empty argument yields true.
         ByteIterator iterator = ((ByteCollection)collection).byteIterator();

         while(true) {
            if(iterator.hasNext()) {
               if(this.containsByte(iterator.nextByte())) {
                  continue;
               }

               containsAll = false;
               break;
            }

            containsAll = true;
            break;
         }
      } else {
         containsAll = super.containsAll(collection);
      }

      return containsAll;
   }

   /**
    * Calls removeByte once for each byte the argument yields, so the result is true if any one of
    * those calls removed something.
    */
   public boolean removeAllElements(ByteCollection collection) {
      ByteIterator iterator = collection.byteIterator();
      boolean changed = false;

      while(iterator.hasNext()) {
         if(this.removeByte(iterator.nextByte())) {
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public final boolean removeAll(Collection collection) {
      boolean changed;
      if(collection instanceof ByteCollection) {
         changed = this.removeAllElements((ByteCollection)collection);
      } else {
         changed = super.removeAll(collection);
      }

      return changed;
   }

   @Override
   public final boolean retainAll(Collection collection) {
      boolean changed;
      if(collection instanceof ByteCollection) {
         ByteCollection other = (ByteCollection)collection;
         // Removes through this collection's own iterator, so that iterator must support remove.
         ByteIterator iterator = this.byteIterator();
         changed = false;

         while(iterator.hasNext()) {
            if(!other.containsByte(iterator.nextByte())) {
               iterator.remove();
               changed = true;
            }
         }
      } else {
         changed = super.retainAll(collection);
      }

      return changed;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("{");
      ByteIterator iterator = this.byteIterator();
      boolean first = true;
      // Counts down from size() instead of asking hasNext, so the output holds exactly size()
      // elements, e.g. {1, 2, 3}, or {} when empty.
      int remaining = this.size();

      while(true) {
         int next = remaining - 1;
         if(remaining == 0) {
            return builder.append("}").toString();
         }

         if(first) {
            first = false;
         } else {
            builder.append(", ");
         }

         builder.append(String.valueOf(iterator.nextByte()));
         remaining = next;
      }
   }
}
