/*
 * Exposes a message as an InputStream and defers serialization until the first read. While source
 * is set, nothing has been serialized yet. The first read either writes the whole message straight
 * into the caller's array or turns it into a byte array held in buffer, and either way clears
 * source. After that, reads come from buffer, and when both are null the stream reports end of
 * data.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream over a message that is serialized only when it is read.
 */
public final class LazyByteStream extends InputStream implements Releasable {
    public ByteArrayInputStream buffer;
    public ByteSupplier source;
    public final StreamOptions options;

    public LazyByteStream(ByteSupplier source, StreamOptions options) {
        this.source = source;
        this.options = options;
    }

    @Override
    public int available() {
        // Before serialization this reports the full serialized size; source must also be a
        // SizedMessage for the cast to work.
        if (source != null) {
            return ((SizedMessage) source).getSerializedSize(null);
        } else if (buffer != null) {
            return buffer.available();
        } else {
            return 0;
        }
    }

    @Override
    public int read() {
        // A single-byte read always builds the full byte array first and never uses the
        // direct-write path.
        if (source != null) {
            ByteSupplier s = source;
            byte[] arr = s.getBytes();
            buffer = new ByteArrayInputStream(arr);
            source = null;
        }
        if (buffer != null) {
            return buffer.read();
        } else {
            return -1;
        }
    }

    @Override
    public int read(byte[] buf, int offset, int length) throws IOException {
        ByteSupplier s = source;
        if (s != null) {
            int size = ((SizedMessage) s).getSerializedSize(null);
            // An empty message ends the stream at once with -1 and drops both references.
            if (size == 0) {
                buffer = null;
                source = null;
                return -1;
            }
            // If the caller's space fits the whole message, e.g. length 100 and size 40, the
            // message is written straight into buf at offset and 40 is returned, with no
            // intermediate array.
            if (length >= size) {
                BufferWriter writer = new BufferWriter(buf, offset, size);
                s.writeTo(writer);
                // Space left in the writer means writeTo wrote fewer than size bytes.
                if (writer.spaceLeft() != 0) {
                    throw new IllegalStateException("Did not write as much data as expected.");
                }
                buffer = null;
                source = null;
                return size;
            } else {
                // cannot write directly to the caller's buffer, revert to InputStream.
                byte[] bytes = s.getBytes();
                buffer = new ByteArrayInputStream(bytes);
                source = null;
            }
        }
        if (buffer != null) {
            // If length was smaller than size, e.g. 10 of 40, this returns the first 10 bytes, and
            // later reads return the rest.
            return buffer.read(buf, offset, length);
        } else {
            return -1;
        }
    }
}
