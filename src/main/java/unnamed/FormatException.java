/*
 * Checked I/O exception that carries only a message, with no cause attached.
 */
package unnamed;

import java.io.IOException;

public final class FormatException extends IOException {
    public FormatException(String message) {
        super(message);
    }
}
