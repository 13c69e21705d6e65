/*
 * Lifecycle-aware target for image loads. It reports its size through a SizeReadyListener,
 * receives start, failure, cleared and ready callbacks with drawables or the resource, and holds
 * its current LoadRequest.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageTarget extends LifecycleCallbacks
{
    void getSize(SizeReadyListener callback);

    void removeCallback(SizeReadyListener callback);

    void onLoadCleared(Drawable drawable);

    void onLoadFailed(Drawable drawable);

    void onLoadStarted(Drawable placeholder);

    void onResourceReady(Object resource, ResourceTransition transition);

    void setRequest(LoadRequest request);

    LoadRequest getRequest();


}
