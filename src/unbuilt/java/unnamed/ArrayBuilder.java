/*
 * Growable Object array: elements holds entries in slots 0 to size-1, and add and addAll call
 * ensureCapacity before they write. ensureCapacity gets a new length from expandedCapacity and
 * copies the array when it is too small or contentsShared is set, then clears that flag.
 */
package unnamed;

import java.util.Arrays;

public abstract class ArrayBuilder{
	
	public static int expandedCapacity(int oldCapacity, int minCapacity) {
		// A negative minimum means size + capacity overflowed int in ensureCapacity.
		if (minCapacity < 0) {
			throw new IllegalArgumentException("cannot store more than MAX_VALUE elements");
		}
		if (minCapacity <= oldCapacity) {
			return oldCapacity;
		}
		// Grows to about 1.5 times plus one; if that is still short, jumps to the next power of
		// two at or above minCapacity. Example: old 4, min 20 gives 7 < 20, then highestOneBit(19)
		// << 1 = 32.
		int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
		if (newCapacity < minCapacity) {
			newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
		}
		// Shifting past the top bit yields a negative length, so it is clamped to
		// Integer.MAX_VALUE.
		if (newCapacity < 0) {
			newCapacity = Integer.MAX_VALUE;
		}
		return newCapacity;
	}
	
	public Object[] elements;
	public int size;
	public boolean contentsShared;
	
	public ArrayBuilder( int initialCapacity ) {
		super();
		DescriptorBuilder.checkNonnegative( initialCapacity, "initialCapacity" );
		elements = new Object[initialCapacity];
		size = 0;
	}
	
	public final void add(Object obj) {
		// Dereferencing obj makes a null element throw NullPointerException before size changes.
		obj.getClass();
      	ensureCapacity(1);
      	elements[size++] = obj;
    }

	public final void addAll( final int n, final Object[] elements ) {
		BrushSource.checkRange(n, elements);
		ensureCapacity(n);
		// The parameter hides the field, so the copy reads the argument array and writes into
		// this.elements starting at size.
		System.arraycopy( elements, 0, this.elements, size, n );
		size += n;
	}
	
	public final void ensureCapacity( final int capacity ) {
		final Object[] curr = this.elements;
		final int needed = ArrayBuilder.expandedCapacity( curr.length, size + capacity );
		// A shared array is copied even when it has room, so new writes go to a fresh array and
		// the old one is left unchanged.
		if( ( needed > curr.length ) || contentsShared ) {
			this.elements = Arrays.copyOf( this.elements, needed );
			this.contentsShared = false;
		}
	}
	
}
