/*
 * Contract for transforming a Glide resource to a target width and height; it also extends
 * CacheKey.
 */
package unnamed;

import android.content.Context;
import com.bumptech.glide.load.engine.Resource;

public interface ImageTransformation extends CacheKey {
    Resource transform(Context context, Resource resource, int width, int height);
}
