/*
 * Checked I/O exception that carries both a message and an underlying cause.
 */
package unnamed;

import java.io.IOException;

public final class ConnectionFailure extends IOException {
    public ConnectionFailure(String str, Throwable th) {
        super(str, th);
    }
}
