/*
 * Turns a Request into a Response2 and may fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface Transformer2 {
    Response2 transform(Request request) throws IOException;
}
