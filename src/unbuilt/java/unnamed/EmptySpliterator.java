/*
 * Spliterator with no elements: it never splits, advances or visits anything, and it reports a
 * size of 0. Both clone and deserialization return ActionHelper.EMPTY_SPLITERATOR, so copies
 * resolve to that shared instance.
 */
package unnamed;

import java.io.Serializable;
import java.util.Spliterator;
import java.util.function.Consumer;

public final class EmptySpliterator implements LongSpliterator, Serializable, Cloneable {
    private static final long serialVersionUID = 8379247926738230492L;

    @Override
    public final Object clone() {
        return ActionHelper.EMPTY_SPLITERATOR;
    }

    @Override
    public final Spliterator trySplit() {
        return null;
    }

    @Override
    public final boolean tryAdvance(Consumer consumer) {
        return false;
    }

    @Override
    public final void forEachRemaining(Consumer consumer) {
    }

    @Override
    public final long estimateSize() {
        return 0L;
    }

    @Override
    public final int characteristics() {
        return 16448;
    }

    private Object readResolve() {
        return ActionHelper.EMPTY_SPLITERATOR;
    }
}
