/*
 * Wraps a segmented ValueMap built from CacheSettings and reads through it, loading on a miss.
 * getWithLoader hashes the request, picks a segment, returns a live value or awaits one still
 * loading, and otherwise loads through a ConfigLoader around the TaskRouter. Load failures come
 * back as ExecutionException and are rethrown unchecked. Serialization always goes through
 * CacheSerializationProxy: writeReplace substitutes it and readObject refuses the direct form.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.ExecutionException;

public final class CacheSerializationHolder implements Serializable {
    private static final long serialVersionUID = 1;
    public final ValueMap delegate;

    public CacheSerializationHolder(CacheSettings settings) {
        ValueMap valueMap = new ValueMap(settings);
        this.delegate = valueMap;
    }

    /**
     * Direct deserialization of this class is refused, so instances can only be rebuilt from the
     * proxy written by writeReplace.
     */
    private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Use ManualSerializationProxy");
    }

    public final Object getWithLoader(Request request, TaskRouter taskRouter) {
        try {
            ValueMap valueMap = this.delegate;
            ConfigLoader configLoader = new ConfigLoader(taskRouter, 19);
            // getClass here and on the segment only forces a NullPointerException early if either
            // is null.
            valueMap.getClass();
            int hash = valueMap.hashOf(request);
            CacheSegment segment = valueMap.segmentFor(hash);
            segment.getClass();
            try {
                // lets the ExecutionException handler below compile
                if (false) {
                    throw (ExecutionException) null;
                }
                // An empty segment skips the entry lookup and goes straight to loading.
                if (segment.count != 0) {
                    CacheEntry entry = segment.findEntry(hash, request);
                    if (entry != null) {
                        // One clock reading serves both the liveness check and the access record.
                        long now = segment.owner.ticker.read();
                        Object value = segment.liveValue(entry, now);
                        if (value != null) {
                            segment.recordAccess(entry, now);
                            return value;
                        }
                        ValueHolder holder = entry.valueHolder();
                        // A value still loading is awaited rather than started a second time.
                        if (holder.isLoading()) {
                            return segment.awaitValue(entry, request, holder);
                        }
                    }
                }
                // Reached when no entry exists, the segment is empty, or the entry's value is gone
                // and not loading.
                return segment.loadValue(request, hash, configLoader);
            } catch (ExecutionException failure) {
                Throwable cause = failure.getCause();
                // An Error cause becomes WrappedError and a RuntimeException cause becomes
                // UncheckedFailure; any other failure is rethrown as the ExecutionException
                // itself.
                if (cause instanceof Error) {
                    throw new WrappedError((Error) cause);
                }
                if (cause instanceof RuntimeException) {
                    throw new UncheckedFailure(cause);
                }
                throw failure;
            } finally {
                // Cleanup runs on every exit, including returns and throws.
                segment.cleanUpAfterRead();
            }
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves unchanged through rethrow, so the
            // method declares none.
            throw rethrow(thrown);
        }
    }

    public Object writeReplace() {
        return new CacheSerializationProxy(this.delegate);
    }

    // throws any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
