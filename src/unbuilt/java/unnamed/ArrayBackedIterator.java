/*
 * Bidirectional iterator over a LongLinkedHashMap's elements array: the inherited LinkedIterator
 * supplies the slot index for each step, and this class maps that index to the stored element.
 */
package unnamed;

import java.util.function.Consumer;

public final class ArrayBackedIterator extends LinkedIterator implements TwoWayIterator {
    public final LongLinkedHashMap backingArray;

    public ArrayBackedIterator(LongLinkedHashMap backingArray) {
        super(backingArray);
        this.backingArray = backingArray;
    }

    @Override
    public final void acceptAt(int i, Object obj) {
        ((Consumer) obj).accept(this.backingArray.elements[i]);
    }

    @Override
    public final void forEachRemaining(Consumer consumer) {
        // The cast selects the Object-parameter overload rather than this method, which would
        // otherwise call itself forever.
        forEachRemaining((Object) consumer);
    }

    @Override
    public final Object next() {
        return this.backingArray.elements[super.nextEntry()];
    }

    @Override
    public final Object previous() {
        return this.backingArray.elements[super.previousEntry()];
    }
}
