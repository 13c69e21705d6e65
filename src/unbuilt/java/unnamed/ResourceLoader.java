package unnamed;

import java.io.IOException;

/**
 * Checks and decodes a model under TransformOptions at a given size. Either step may throw
 * IOException.
 */
public interface ResourceLoader {
    boolean canHandle(Object model, TransformOptions options) throws IOException;

    Resource decode(Object model, int width, int height, TransformOptions options) throws IOException;
}
