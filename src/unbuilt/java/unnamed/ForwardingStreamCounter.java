/*
 * Wraps a source, counts the bytes read through it, and tells the owner's allocation that the
 * stream has finished. That happens either on the first read failure, passing the IOException, or
 * on close, passing null. Both paths check and set closed first, so streamFinished is reached at
 * most once per wrapper.
 */
package unnamed;

import java.io.IOException;

public final class ForwardingStreamCounter extends ForwardingSource {
    public final StreamOwner owner;
    public boolean closed = false;
    public long bytesRead = 0;

    public ForwardingStreamCounter(StreamOwner streamOwner, MorkSource morkSource) {
        super(morkSource);
        this.owner = streamOwner;
    }

    @Override
    public final long read(Buffer2 buffer2, long byteCount) {
        try {
            try {
                // The delegate may throw IOException without declaring it.
                if (false) {
                    throw (IOException) null;
                }
                long count = delegate.read(buffer2, byteCount);
                // Only positive counts are added: reads of 10 and then -1 at end of stream leave
                // bytesRead at 10.
                if (count > 0) {
                    this.bytesRead += count;
                }
                return count;
            } catch (IOException e) {
                if (!this.closed) {
                    this.closed = true;
                    StreamOwner streamOwner = this.owner;
                    streamOwner.allocation.streamFinished(false, streamOwner, e);
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the caught throwable unchanged even though read declares no
            // checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() throws IOException {
        // The delegate is closed first; if that throws, the owner is not notified.
        super.close();
        if (!this.closed) {
            this.closed = true;
            StreamOwner streamOwner = this.owner;
            streamOwner.allocation.streamFinished(false, streamOwner, null);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
