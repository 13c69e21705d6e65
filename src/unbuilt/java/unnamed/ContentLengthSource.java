/*
 * Limits reads from an HTTP stream codec's source to a known content length, counting the bytes
 * down and calling complete() once the count reaches zero. If upstream ends early, it calls
 * abandon() and throws ProtocolException. Closing with bytes still unread tries to discard the
 * rest and abandons the stream if that fails.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * A source that reads a fixed number of bytes from another source.
 */
public final class ContentLengthSource extends Source2 {
    public final HttpStreamCodec upstream;
    public long bytesRemaining;

    public ContentLengthSource(HttpStreamCodec upstream, long contentLength) {
        super(upstream);
        this.upstream = upstream;
        this.bytesRemaining = contentLength;
        // A zero-length body completes at once, without any read.
        if (bytesRemaining == 0) complete();
    }

    @Override public final long read(Buffer2 sink, long byteCount) {
        if (byteCount < 0) throw new IllegalArgumentException(MapModeFormatter.format(byteCount, "byteCount < 0: "));
        if (closed) throw new IllegalStateException("closed");
        // Returns -1 once the body is used up, without touching upstream.
        if (bytesRemaining == 0) return -1;

        // Never asks upstream for more than is left. For example, with 10 bytes left and a
        // byteCount of 8192, at most 10 bytes are read.
        long read = ((RealSource) upstream.source).read(sink, Math.min(bytesRemaining, byteCount));
        if (read == -1) {
            abandon();
            // read declares no checked exception, so sneakyThrow rethrows the ProtocolException
            // unchecked. The outer throw is never reached; it only satisfies the compiler's flow
            // check.
            throw sneakyThrow(new ProtocolException("unexpected end of stream"));
        }

        bytesRemaining -= read;
        if (bytesRemaining == 0) {
            complete();
        }
        return read;
    }

    @Override public final void close() {
        // A repeated close does nothing.
        if (closed) return;

        if (bytesRemaining != 0) {
            boolean discarded = false;
            try {
                discarded = StreamUtil.discard(this, 100);
            } catch (Exception e) {
                // An I/O failure while discarding counts as not discarded.
                if (!(e instanceof IOException)) throw e;
            }
            if (!discarded) abandon();
        }

        // This line is not reached if discarding throws something other than IOException, so
        // closed then stays false.
        closed = true;
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
