/*
 * Extends KeySet with an IndexedConsumer and with iteration that passes each element to a
 * Consumer.
 */
package unnamed;

import java.util.function.Consumer;

public interface ConsumerSource extends KeySet
{
    public abstract IndexedConsumer indexedConsumer();

    public abstract void forEachElement(Consumer consumer);
    
}
