/*
 * Wraps another ModelLoader. With type 0 it takes String models and turns them into a Uri, and
 * with any other type it takes a URL and wraps it in UrlModel. handles only casts and returns
 * true, so a model of the wrong type throws ClassCastException.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

/**
 * Turns String paths (type 0) or URLs (any other type) into models handled by the wrapped loader.
 */
public final class UriModelLoader implements ModelLoader {
    public final ModelLoader delegate;
    public final int type;

    public UriModelLoader(ModelLoader wrapper, int type) {
        this.type = type;
        this.delegate = wrapper;
    }

    @Override
    public boolean handles(Object model) {
        switch (type) {
            case 0:
                String str = (String) model;
                return true;
            default:
                URL url = (URL) model;
                return true;
        }


    }

    @Override
    public LoadResult buildLoadData(Object object,
                            int width,
                            int height,
                            TransformOptions options) {
        switch (type) {
            case 0:
                String string = (String) object;
                Uri uri = null;
                if (!TextUtils.isEmpty(string)) {
                    if (string.charAt(0) == '/') {
                        uri = Uri.fromFile(new File(string));
                    } else {
                        uri = Uri.parse(string);
                        if (uri.getScheme() == null) {
                            uri = Uri.fromFile(new File(string));
                        }
                    }
                }
                // The result is null for a null or empty string, or when the wrapped loader
                // refuses the Uri.
                return uri != null && delegate.handles(uri) ? delegate.buildLoadData(uri, width, height, options)
                        : null;

            default:
                URL url = (URL) object;
                // The URL path builds load data without asking the wrapped loader's handles first.
                final UrlModel liteGlideUrl = new UrlModel(url);
                return delegate.buildLoadData(liteGlideUrl, width, height, options);
        }


    }
}
