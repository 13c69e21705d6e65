/*
 * Image transformation that applies a wrapped bitmap transformation to the first frame of an
 * animated drawable. It passes the result to that drawable's frame loader and returns the original
 * resource. Equality, hash and the disk cache key all come from the wrapped transformation, so
 * wrappers of equal transformations produce the same cache key.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class BitmapTransformationWrapper implements ImageTransformation {
   public final ImageTransformation wrapped;

   public BitmapTransformationWrapper(ImageTransformation wrapped) {
      DimensionUtils.checkArgumentNotNull(wrapped, "Argument must not be null");
      this.wrapped = wrapped;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof BitmapTransformationWrapper) {
         BitmapTransformationWrapper wrapper = (BitmapTransformationWrapper) other;
         return this.wrapped.equals(wrapper.wrapped);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.wrapped.hashCode();
   }

   @Override
   public final ResourceHandle transform(Context context, ResourceHandle resource, int width, int height) {
      TransformableDrawable drawable = (TransformableDrawable) resource.get();
      BitmapRecycler recycler = com.bumptech.glide.a.b(context).A0;
      Bitmap firstFrame = ((AnimationFrameLoader) drawable.state.frameLoader).firstFrame;
      // The first frame is wrapped with the recycler as a resource, so the wrapped transformation
      // can take it as input.
      CachedBitmap cached = new CachedBitmap(recycler, firstFrame);
      ImageTransformation transformation = this.wrapped;
      ResourceHandle transformed = transformation.transform(context, cached, width, height);
      // If the transformation returned a different resource, the wrapper around the first frame is
      // recycled. If it returned the same one, that wrapper is kept, because its bitmap is read
      // just below.
      if (!cached.equals(transformed)) {
         cached.recycle();
      }

      Bitmap bitmap = (Bitmap) transformed.get();
      ((AnimationFrameLoader) drawable.state.frameLoader).setTransformation(transformation, bitmap);
      // The incoming resource is returned unchanged. The new state lives in the frame loader.
      return resource;
   }

   @Override
   public final void updateDiskCacheKey(MessageDigest digest) {
      this.wrapped.updateDiskCacheKey(digest);
   }
}
