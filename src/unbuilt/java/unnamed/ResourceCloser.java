/*
 * Closeable holding several sources and source closers, of which close uses only activeSource.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class ResourceCloser implements Closeable, AutoCloseable {
    public Provider4 activeSource;
    public Provider4 firstSource;
    public SourceCloser firstSourceCloser;
    public Provider4 pendingSource;
    public Provider4 secondSource;
    public SourceCloser secondSourceCloser;

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        ((SourceHandle) this.activeSource.get()).close();
    }
}
