/*
 * A double spliterator with no elements. Every traversal does nothing and the estimated size is
 * zero. Cloning or deserializing returns the shared instance held in ColorConversion.
 */
package unnamed;

import java.io.Serializable;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;

public final class EmptyDoubleSpliterator implements DoubleSpliterator, Serializable, Cloneable {
    private static final long serialVersionUID = 8379247926738230492L;

    @Override
    public final int characteristics() {
        return 16448;
    }

    public final Object clone() {
        return ColorConversion.emptyDoubleSpliterator;
    }

    public final long estimateSize() {
        return 0L;
    }

    @Override
    public final void forEachRemaining(DoubleConsumer consumer) {
    }

    @Override
    public final void forEachRemaining(Consumer consumer) {
    }

    /**
     * Replacing each deserialized object with the shared one means reading this class from a
     * stream never leaves a second instance in use.
     */
    private Object readResolve() {
        return ColorConversion.emptyDoubleSpliterator;
    }

    @Override
    public final Spliterator.OfDouble trySplit() {
        // Returning null means the spliterator cannot be split.
        return null;
    }

    public final boolean tryAdvance(DoubleConsumer consumer) {
        return false;
    }

    public final boolean tryAdvance(Consumer consumer) {
        return false;
    }
}
