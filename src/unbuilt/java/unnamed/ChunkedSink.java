/*
 * Frames written data in HTTP/1.1 chunked transfer encoding on the codec's buffered sink. Each
 * write emits the byte count in hexadecimal, a CRLF, the bytes and another CRLF. close emits the
 * zero-size terminating chunk, detaches the timeout and sets the codec state to 3. After that the
 * closed flag makes close and flush do nothing and makes write throw.
 */
package unnamed;

public final class ChunkedSink implements DataSink {
    public boolean closed;
    public final HttpStreamCodec stream;
    public final DelegatingTimeout timeout;

    public ChunkedSink(HttpStreamCodec codec) {
        this.stream = codec;
        // The timeout wraps the codec sink's own timeout, so close can later swap that delegate
        // out.
        this.timeout = new DelegatingTimeout(((BufferedOutput) codec.sink).sink.timeout());
    }

    @Override
    public final synchronized void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        ((BufferedOutput) this.stream.sink).writeUtf8("0\r\n\r\n");
        // Detach the timeout from the underlying sink.
        IoTimeout previous = this.timeout.delegate;
        this.timeout.delegate = IoTimeout.NONE;
        previous.clearTimeout();
        previous.clearDeadline();
        this.stream.state = 3;
    }

    @Override
    public final synchronized void flush() {
        if (this.closed) {
            return;
        }
        ((BufferedOutput) this.stream.sink).flush();
    }

    @Override
    public final IoTimeout timeout() {
        return this.timeout;
    }

    @Override
    public final void write(DataBuffer source, long byteCount) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // A zero-length chunk would read as the terminator, so an empty write emits nothing.
        if (byteCount == 0) {
            return;
        }
        HttpStreamCodec codec = this.stream;
        BufferedOutput output = (BufferedOutput) codec.sink;
        if (output.closed) {
            throw new IllegalStateException("closed");
        }
        // For example, 16 bytes are framed as 10, CRLF, the 16 bytes, CRLF.
        output.buffer.writeHexLong(byteCount);
        output.emitSegments();
        ((BufferedOutput) codec.sink).writeUtf8("\r\n");
        ((BufferedOutput) codec.sink).write(source, byteCount);
        ((BufferedOutput) codec.sink).writeUtf8("\r\n");
    }
}
