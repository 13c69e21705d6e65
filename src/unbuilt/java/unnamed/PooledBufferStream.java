/*
 * ByteArrayOutputStream whose backing array is borrowed from a BytePool and returned to it. Each
 * write first grows the buffer through ensureCapacity, which takes a pooled array twice the needed
 * size, copies the bytes already written and releases the old array. Closing releases the array.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledBufferStream extends ByteArrayOutputStream implements AutoCloseable {
    public final BytePool pool;

    public PooledBufferStream(BytePool pool, int estimate) {
        this.pool = pool;
        // At least 256 bytes are requested, even when the estimate is smaller.
        buf = pool.get(Math.max(estimate, 256));
    }

    public final void ensureCapacity(int wanted) {
        if (count + wanted > buf.length) {
            BytePool pool = this.pool;
            // Example: count 300 and wanted 100 request an 800-byte array.
            byte[] newBuf = pool.get((count + wanted) * 2);
            System.arraycopy(buf, 0, newBuf, 0, count);
            pool.release(buf);
            buf = newBuf;
        }
    }

    @Override
    public final void close() throws IOException {
        pool.release(buf);
        buf = null;
        super.close();
    }

    @Override
    public final void finalize() {
        pool.release(buf);
    }

    @Override
    public final synchronized void write(byte[] b, int off, int len) {
        ensureCapacity(len);
        super.write(b, off, len);
    }

    @Override
    public final synchronized void write(int b) {
        ensureCapacity(1);
        super.write(b);
    }
}
