/*
 * Skeleton for lists of primitive bytes. It derives search, bulk insertion, equality, hashing,
 * ordering and string form from accessors supplied elsewhere: listIterator, size, getByte,
 * addByte, removeElements and getElements. Most operations walk a byte iterator to avoid boxing,
 * and switch to boxed List access only when the other side is not a ByteList. Bulk inserts from a
 * byte collection go through the abstract insertAll. Other collections are checked for position
 * and then inserted one boxed element at a time.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class AbstractByteList extends AbstractByteCollection implements ByteList {
   public AbstractByteList() {
   }

   public AbstractByteList(int unused) {
   }

   @Override
   public final boolean containsByte(byte value) {
      return this.indexOf(value) >= 0;
   }

   @Override
   public void forEachByte(ByteConsumer consumer) {
      // Random-access lists are read by index without an iterator; other lists walk the byte
      // iterator from the start.
      if (this instanceof RandomAccess) {
         int size = this.size();

         for (int i = 0; i < size; i++) {
            consumer.accept(this.getByte(i));
         }
      } else {
         this.byteIterator().forEachRemainingByte(consumer);
      }
   }

   @Override
   public boolean addAll(int index, Collection collection) {
      // Byte collections take the unboxed insertAll path. Anything else is cast element by element
      // to Byte, so a non-Byte element throws ClassCastException, and the elements inserted before
      // it stay in the list.
      if (collection instanceof ByteCollection) {
         return this.insertAll(index, (ByteCollection) collection);
      } else {
         // The position is checked even for an empty collection, so a bad index throws before
         // anything else happens.
         this.checkPositionIndex(index);
         Iterator iterator = collection.iterator();
         // Every element gets inserted, so the result is true exactly when the collection was
         // non-empty; an empty one returns false and changes nothing.
         boolean changed = iterator.hasNext();

         while (iterator.hasNext()) {
            this.addByte(index, (Byte) iterator.next());
            // Moving the index forward keeps the source order: inserting [a, b] at 2 puts a at 2
            // and b at 3.
            index++;
         }

         return changed;
      }
   }

   @Override
   public final boolean addAll(Collection collection) {
      // Appending is insertion at size(), so it shares the position check and the byte-collection
      // fast path.
      return this.addAll(this.size(), collection);
   }

   @Override
   public final boolean addAllFrom(ByteCollection collection) {
      return this.insertAll(this.size(), collection);
   }

   public abstract boolean insertAll(int index, ByteCollection collection);

   @Override
   public void clear() {
      // Clears by removing the whole range [0, size) in one call.
      this.removeElements(0, this.size());
   }

   @Override
   public int indexOf(byte value) {
      // Scans forward. After nextByte, previousIndex is the index of the byte just read, so a
      // match on the first element returns 0.
      ByteIterator2 iterator = this.listIterator(0);

      while (iterator.hasNext()) {
         if (value == iterator.nextByte()) {
            return iterator.previousIndex();
         }
      }

      return -1;
   }

   @Override
   public int lastIndexOf(byte value) {
      // Starts past the end and scans backward. After previousByte, nextIndex is the matched
      // position, which gives the last occurrence.
      ByteIterator2 iterator = this.listIterator(this.size());

      while (iterator.hasPrevious()) {
         if (value == iterator.previousByte()) {
            return iterator.nextIndex();
         }
      }

      return -1;
   }

   @Override
   public Iterator iterator() {
      return this.listIterator(0);
   }

   @Override
   public ByteIterator byteIterator() {
      return this.listIterator(0);
   }

   @Override
   public ListIterator listIterator() {
      return this.listIterator(0);
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         // Only a List of the same size can be equal. ByteLists are compared unboxed; other lists
         // are compared boxed.
         if (other instanceof List) {
            List list = (List) other;
            int remaining = this.size();
            if (remaining == list.size()) {
               if (list instanceof ByteList) {
                  ByteIterator iterator = this.listIterator(0);
                  ByteIterator otherIterator = ((AbstractByteList) list).listIterator(0);

                  // The remaining counter starts at size, so each side is read exactly size times.
                  while (remaining-- != 0) {
                     if (iterator.nextByte() != otherIterator.nextByte()) {
                        return false;
                     }
                  }

                  return true;
               }

               ListIterator iterator = this.listIterator(0);
               ListIterator otherIterator = list.listIterator();

               while (remaining-- != 0) {
                  // Byte.equals is used here, so a list holding Integer values with the same
                  // numbers is not equal.
                  if (!iterator.next().equals(otherIterator.next())) {
                     return false;
                  }
               }

               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      ByteIterator iterator = this.listIterator(0);
      int remaining = this.size();

      int hash;
      // Matches the List.hashCode formula: start at 1, multiply by 31 and add each signed byte.
      // For [1, 2] this is (1*31+1)*31+2 = 994.
      for (hash = 1; remaining-- != 0; hash = hash * 31 + iterator.nextByte()) {
      }

      return hash;
   }

   /**
    * Lexicographic order: the first differing element decides, otherwise the shorter list is
    * smaller. [1, 2] against [1, 2, 0] returns -1.
    */
   public int compareWith(List list) {
      if (list == this) {
         return 0;
      } else {
         if (!(list instanceof ByteList)) {
            ListIterator iterator = this.listIterator(0);
            ListIterator otherIterator = list.listIterator();

            int result;
            while (iterator.hasNext() && otherIterator.hasNext()) {
               // The boxed path casts this list's elements to Comparable against the other list's
               // elements, so mixed element types throw ClassCastException.
               result = ((Comparable) iterator.next()).compareTo(otherIterator.next());
               if (result != 0) {
                  return result;
               }
            }

            if (otherIterator.hasNext()) {
               return -1;
            } else {
               return iterator.hasNext() ? 1 : 0;
            }
         } else {
            ByteIterator2 iterator = this.listIterator(0);
            ByteIterator2 otherIterator = ((AbstractByteList) list).listIterator(0);

            int result;
            do {
               // Stops when either side runs out. The side with elements left is larger, and equal
               // lengths give 0.
               if (!otherIterator.hasNext() || !iterator.hasNext()) {
                  if (otherIterator.hasNext()) {
                     return -1;
                  }

                  if (iterator.hasNext()) {
                     return 1;
                  }

                  return 0;
               }

               // Byte.compare is signed, so -1 sorts before 1.
               result = Byte.compare(iterator.nextByte(), otherIterator.nextByte());
            } while (result == 0);

            return result;
         }
      }
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("[");
      ByteIterator iterator = this.listIterator(0);
      int remaining = this.size();
      boolean first = true;

      // A separator ", " goes before every element except the first; an empty list prints as "[]".
      while (remaining != 0) {
         boolean nextFirst;
         if (first) {
            nextFirst = false;
         } else {
            builder.append(", ");
            nextFirst = first;
         }

         remaining--;
         builder.append(String.valueOf(iterator.nextByte()));
         first = nextFirst;
      }

      builder.append("]");
      return builder.toString();
   }

   /**
    * Insert positions run from 0 to size inclusive, so index == size is allowed for appending.
    */
   public final void checkPositionIndex(int index) {
      if (index < 0) {
         throw new IndexOutOfBoundsException(StringHelper.wrapInt(index, "Index (", ") is negative"));
      } else if (index > this.size()) {
         throw new IndexOutOfBoundsException(ServerPoiUtils.newBuilderWithInt(index, "Index (", ") is greater than list size (").append(this.size()).append(")").toString());
      }
   }

   /**
    * Element positions run from 0 to size-1, so an empty list rejects every index.
    */
   public final void checkElementIndex(int index) {
      if (index < 0) {
         throw new IndexOutOfBoundsException(StringHelper.wrapInt(index, "Index (", ") is negative"));
      } else if (index >= this.size()) {
         throw new IndexOutOfBoundsException(ServerPoiUtils.newBuilderWithInt(index, "Index (", ") is greater than or equal to list size (").append(this.size()).append(")").toString());
      }
   }

   public final byte[] toByteArray() {
      int size = this.size();
      // Empty lists return one shared constant instead of allocating a new array.
      if (size == 0) {
         return EmptyBytes.EMPTY;
      } else {
         byte[] array = new byte[size];
         // Copies all size bytes, starting at position 0, through the bulk getElements accessor.
         this.getElements(0, array, 0, size);
         return array;
      }
   }
}
