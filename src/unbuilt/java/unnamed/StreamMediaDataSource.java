/*
 * Lets MediaDataSource callers read from a SeekableStream at arbitrary offsets. It remembers the
 * stream position after each read, so a read that continues where the last one stopped needs no
 * seek, while any other offset seeks first. Total size is reported as unknown (-1), close does
 * nothing, and a failed read sets the position to -1 so the next read seeks again.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource implements AutoCloseable {
    public final SeekableStream stream;
    public long position;

    public StreamMediaDataSource(SeekableStream inputStream) {
        this.stream = inputStream;
    }

    public final void close() {
    }

    public final long getSize() {
        return -1L;
    }

    public final int readAt(long j, byte[] bArr, int i, int i2) {
        SeekableStream inputStream;
        int read;
        if (i2 == 0) {
            return 0;
        }
        try {
            // A negative offset returns -1, the value MediaDataSource treats as end of stream.
            if (j < 0) {
                return -1;
            }
            long j3 = this.position;
            inputStream = this.stream;
            if (j3 != j) {
                // With a known position, an offset at or past position plus the available bytes
                // lies beyond the data. For example, position 100 with 50 available rejects
                // offsets 150 and 200 without seeking. A position of -1 skips this check.
                if (j3 >= 0 && j >= inputStream.in.available() + j3) {
                    return -1;
                }
                inputStream.seek(j);
                this.position = j;
            }
            // Requests are capped at the bytes available, so a read does not ask past the end.
            if (i2 > inputStream.in.available()) {
                i2 = inputStream.in.available();
            }
            read = inputStream.read(bArr, i, i2);
            if (read >= 0) {
                this.position += (long) read;
                return read;
            }
        } catch (IOException e) {
        }
        // Reached on an IOException or a negative read count. Position -1 never equals a valid
        // offset, so the next call seeks.
        this.position = -1;
        return -1;
    }
}
