/*
 * Each read returns -1 without touching the sink; timeout reports NO_TIMEOUT and close does
 * nothing.
 */
package unnamed;

/**
 * A source that is permanently exhausted.
 */
public final class EmptySource implements ByteInput {
    @Override
    public long read(Buffer2 sink, long j) {
        return -1;
    }

    @Override
    public TimeoutPolicy timeout() {
        return TimeoutPolicy.NO_TIMEOUT;
    }

    @Override
    public void close() {
    }
}
