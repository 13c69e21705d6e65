/*
 * Builds a MediaStoreUriLoader for the configured model class. It asks the table for two delegate
 * loaders, one taking File models and one taking Uri models, and passes both along with the
 * context.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileUriLoaderFactory implements ModelLoaderFactory {
    public final Context context;
    public final Class modelClass;

    public FileUriLoaderFactory(Context context, Class modelClass) {
        this.context = context;
        this.modelClass = modelClass;
    }

    @Override
    public final ModelLoader build(GlyphTable table) {
        ModelLoader fileLoader = table.build(File.class, modelClass);
        ModelLoader uriLoader = table.build(Uri.class, modelClass);
        return new MediaStoreUriLoader(context, fileLoader, uriLoader, modelClass);
    }
}
