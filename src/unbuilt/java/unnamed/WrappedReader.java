/*
 * Wraps ResponseContent so that reads go through a BufferedInput over a DelegatingStream built
 * from this wrapper and the wrapped source, while close, length and type are forwarded unchanged.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Logger;

public final class WrappedReader extends ResponseContent {
    public IOException error;
    public final ResponseContent source;
    public final BufferedInput reader;

    public WrappedReader(ResponseContent content) {
        this.source = content;
        DelegatingStream stream = new DelegatingStream(this, content.source(), 3);
        Logger logger = Streams.logger;
        this.reader = new BufferedInput(stream);
    }

    @Override
    public final void close() {
        this.source.close();
    }

    @Override
    public final long contentLength() {
        return this.source.contentLength();
    }

    @Override
    public final MimeType contentType() {
        return this.source.contentType();
    }

    @Override
    public final SourceStream source() {
        // Returns the same reader on every call, so bytes already buffered stay available across
        // calls.
        return this.reader;
    }
}
