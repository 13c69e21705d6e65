/*
 * Produces a model loader chosen by the variant fixed at construction. Variants 0 to 3 need
 * nothing from the GlyphTable, while variant 4 and above ask it for a loader between the named
 * types and wrap that loader. Variant 0 returns the shared PassthroughLoader.INSTANCE, and every
 * other variant creates a new loader on each build.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class StreamLoaderFactory implements ModelLoaderFactory {

    /**
     * Shared factory for variant 0.
     */
    public static final StreamLoaderFactory sharedInstance = new StreamLoaderFactory(0);
    public final int variant;

    public StreamLoaderFactory(int v) {
        this.variant = v;
    }

    @Override
    public final ModelLoader build(GlyphTable gt) {
        switch (variant) {
            case 0: return PassthroughLoader.INSTANCE;
            case 1: return new OpenerModelLoader(new ResourceTransformer2(10), 0);
            case 2: return new OpenerModelLoader(new TypedHelper(10), 0);
            case 3: return new PassthroughLoader(1);
            case 4: return new UriModelLoader(gt.build(Uri.class, AssetFileDescriptor.class), 0);
            case 5: return new UriModelLoader(gt.build(Uri.class, ParcelFileDescriptor.class), 0);
            case 6: return new UriModelLoader(gt.build(Uri.class, InputStream.class), 0);
            case 7: return new UriModelLoader(gt.build(UrlModel.class, InputStream.class), 1);
            default: return new UrlStreamModelLoader(gt.build(UrlModel.class, InputStream.class));
        }
    }
}
