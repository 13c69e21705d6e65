/*
 * Notified when an image load starts and when a request's bitmap arrives.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageLoadCallback {

	void onStarted();
	
	void onBitmapLoaded(ImageRequest request, Bitmap bitmap);
	
}
