/*
 * Adapts a primitive long callback to a generic Consumer by boxing each value with Long.valueOf
 * before passing it on.
 */
package unnamed;

import java.util.function.Consumer;
import java.util.function.LongConsumer;

public final class LongConsumerAdapter implements LongConsumer {
    public final Consumer consumer;

    public LongConsumerAdapter(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(long value) {
        consumer.accept(Long.valueOf(value));
    }
}
