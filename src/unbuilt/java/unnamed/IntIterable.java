/*
 * Int iterable whose boxed forEach is routed to a primitive IntConsumer, and which drains
 * primitiveIterator for every forEachPrimitive call.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

public interface IntIterable extends Iterable {

    @Override
    default void forEach(Consumer action) {
        Objects.requireNonNull(action);
        // An action that is already an IntConsumer is used directly, and any other is wrapped in
        // IntConsumerAdapter; a null action throws NullPointerException before any element is
        // visited.
        if (action instanceof IntConsumer) {
            this.forEachPrimitive((IntConsumer) action);
        } else {
            this.forEachPrimitive(new IntConsumerAdapter(action));
        }
    }

    default void forEachPrimitive(final IntConsumer action) {
        primitiveIterator().forEachRemaining(action);
    }

    PrimitiveIterator2 primitiveIterator();
}
