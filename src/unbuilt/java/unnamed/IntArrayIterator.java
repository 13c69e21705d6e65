/*
 * Walks an IntArraySource's elements array by position, taking each index from the inherited
 * nextIndex; acceptAt casts its Object argument to an IntConsumer and hands it one element.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class IntArrayIterator extends IntIterator2 implements PrimitiveIterator2 {
    public final IntArraySource source;

    public IntArrayIterator(IntArraySource source) {
        super(source);
        this.source = source;
    }

    @Override
    public void acceptAt(int index, Object consumer) {
        ((IntConsumer) consumer).accept(source.elements[index]);
    }

    @Override
    public int nextInt() {
        return source.elements[nextIndex()];
    }
}
