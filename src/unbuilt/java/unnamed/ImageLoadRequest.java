/*
 * Describes one image load: its config, callback and cache key, plus an optional view held through
 * a TargetReference. The tag defaults to the request itself.
 */
package unnamed;

import android.widget.ImageView;

import java.lang.ref.Reference;

public final class ImageLoadRequest {
    public final TargetReference target;
    public final LoadListener listener;
    public final String cacheKey;
    public boolean cancelled;
    public boolean done;
    public final LoaderConfig config;
    public final Object tag;

    public ImageLoadRequest(LoaderConfig config, ImageView view, LoadListener listener, String cacheKey, String tag) {
        this.config = config;
        this.listener = listener;
        TargetReference reference;
        // Without a view there is no reference, so getTarget later yields null.
        if (view == null) {
            reference = null;
        } else {
            reference = new TargetReference(this, view, config.handler);
        }

        this.target = reference;
        this.cacheKey = cacheKey;
        // A null tag falls back to this request, so tag is never null.
        if (tag == null) {
            this.tag = this;
        } else {
            this.tag = tag;
        }
    }

    public final Object getTarget() {
        Reference reference = this.target;
        Object result;
        if (reference == null) {
            result = null;
        } else {
            // get() returns null once the reference has been cleared.
            result = reference.get();
        }

        return result;
    }
}
