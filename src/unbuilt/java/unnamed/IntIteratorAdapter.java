/*
 * Iterates the keys of an IntKeyHashMap. The IntIterator2 base class chooses the slot indices, and
 * this class reads source.keys at each index.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class IntIteratorAdapter extends IntIterator2 implements PrimitiveIterator2 {
    public final IntKeyHashMap source;

    public IntIteratorAdapter(IntKeyHashMap s) {
        super(s);
        this.source = s;
    }

    @Override
    public void consumeAt(int state1, Object longConsumer) {
        ((IntConsumer) longConsumer).accept(source.keys[state1]);
    }

    @Override
    public int nextInt() {
        return source.keys[nextIndex()];
    }
}
