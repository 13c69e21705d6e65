/*
 * Opens a content Uri read-only through a ContentResolver. It returns the AssetFileDescriptor
 * itself for kind 0, and its inner ParcelFileDescriptor for any other kind. getDataClass,
 * loadResource and close all switch on the same kind. The object passed to close must therefore be
 * the type that loadResource returned for that kind, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptorSource extends UriResourceFetcher {

    public final int kind;
    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            case 0:
                return AssetFileDescriptor.class;
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final void close(Object path) throws IOException {
        switch (this.kind) {
            case 0:
                ((AssetFileDescriptor)path).close();
                break;
            default:
                ((ParcelFileDescriptor)path).close();
        }

    }

    @Override
    public final Object loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        AssetFileDescriptor assetFileDescriptor;
        switch (this.kind) {
            case 0:
                assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
                // openAssetFileDescriptor can return null. That case becomes a
                // FileNotFoundException whose message is built with the Uri.
                if (assetFileDescriptor == null) {
                    throw new FileNotFoundException(ServerPoiUtils.buildWithUri(uri, "FileDescriptor is null for: "));
                }

                return assetFileDescriptor;
            default:
                assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
                if (assetFileDescriptor == null) {
                    throw new FileNotFoundException(ServerPoiUtils.buildWithUri(uri, "FileDescriptor is null for: "));
                }

                // Only the inner ParcelFileDescriptor is handed back; the wrapping
                // AssetFileDescriptor is not kept.
                return assetFileDescriptor.getParcelFileDescriptor();
        }
    }

    public FileDescriptorSource(ContentResolver contentResolver, Uri uri, int kind) {
        super(1, uri, contentResolver);
        this.kind = kind;
    }


}
