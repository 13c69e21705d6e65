/*
 * Gives messages a serialized size that is computed once through a schema and then kept on the
 * concrete MessageImpl.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractMessageLite {
    protected int memoizedHashCode;

    /**
     * The cast means every subclass instance must be a MessageImpl. A stored -1 marks the size as
     * not yet computed, so the first call stores the schema's result and later calls return the
     * stored value.
     */
    public final int getSerializedSize(SerializationSchema schema) {
        MessageImpl message = (MessageImpl) this;
        int size = message.memoizedSerializedSize;
        if (size == -1) {
            int computed = schema.computeSize(this);
            message.memoizedSerializedSize = computed;
            return computed;
        }
        return size;
    }

    public abstract int computeSerializedSize();

    public abstract void writeTo(MessageOutput output) throws IOException;
}
