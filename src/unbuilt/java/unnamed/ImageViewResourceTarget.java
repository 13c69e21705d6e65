/*
 * Puts a loaded resource into the target ImageView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageViewResourceTarget extends ImageViewTargetBase {
    public final int kind;

    public ImageViewResourceTarget(ImageView imageView, int kind) {
        super(imageView);
        this.kind = kind;
    }

    @Override
    public final void setResource(Object resource) {
        // Kind 0 treats the resource as a Bitmap and any other kind as a Drawable; a resource of
        // the other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                Bitmap bitmap = (Bitmap) resource;
                ((ImageView) this.view).setImageBitmap(bitmap);
                return;
            default:
                Drawable drawable = (Drawable) resource;
                ((ImageView) this.view).setImageDrawable(drawable);
                return;
        }
    }
}
