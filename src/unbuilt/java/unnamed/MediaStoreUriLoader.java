/*
 * Loader for media store Uris that accepts them only on API level 29 and above. For each request
 * it keys the load by the Uri and hands the fetching to a MediaStoreFetcher, passing along both
 * delegate loaders, the requested size, the options and the data class.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

/**
 * A {@link ModelLoader} for media store {@link Uri}s.
 */
public final class MediaStoreUriLoader implements ModelLoader {
    public final Context appContext;
    public final ModelLoader fileDelegate;
    public final ModelLoader uriDelegate;
    public final Class dataClass;

    public MediaStoreUriLoader(Context context, ModelLoader fileDelegate, ModelLoader uriDelegate,
            Class dataClass) {
        // Only the application context is kept, not the Context passed in, which could be an
        // activity.
        this.appContext = context.getApplicationContext();
        this.fileDelegate = fileDelegate;
        this.uriDelegate = uriDelegate;
        this.dataClass = dataClass;
    }


    @Override
    public boolean handles(Object model) {
        // The model must be a Uri; the cast is unchecked.
        Uri uri = (Uri) model;
        return Build.VERSION.SDK_INT >= 29 && MapFactory.isMediaStoreUri(uri);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, TransformOptions transformOptions) {
        Uri uri = (Uri) model;
        // The cache key depends only on the Uri, not on width, height or options.
        UriKey key = new UriKey(uri);
        MediaStoreFetcher fetcher =
                new MediaStoreFetcher(appContext, fileDelegate, uriDelegate, uri, width, height, transformOptions, dataClass);
        return new LoadData(key, fetcher);
    }

}
