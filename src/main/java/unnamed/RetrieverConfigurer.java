/*
 * Single-method hook that receives a MediaMetadataRetriever together with a model object.
 */
package unnamed;

import android.media.MediaMetadataRetriever;

public interface RetrieverConfigurer {

    void configure(MediaMetadataRetriever retriever, Object model);
}
