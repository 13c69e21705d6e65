package unnamed;

import java.io.IOException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Checks and decodes a model under Options at a given size. Either step may throw
 * IOException.
 */
public interface ResourceLoader {
    boolean canHandle(Object model, Options options) throws IOException;

    Resource decode(Object model, int width, int height, Options options) throws IOException;
}
