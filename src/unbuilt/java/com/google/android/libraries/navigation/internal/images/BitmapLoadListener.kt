package com.google.android.libraries.navigation.internal.images

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.libraries.navigation.internal.bitmap.BitmapCallback
import java.util.concurrent.Executor

/**
 * Listener helper to collapse the bitmap load callback into a single callback method.
 *
 * Responses to the image load request are dispatched to the Executor which is provided on
 * creation.
 */
@Deprecated("")
internal class BitmapLoadListener(
  val listener: BitmapCallback,
  private val executor: Executor,
) : RequestListener<Bitmap> {
  override fun onLoadFailed(
    e: GlideException?,
    model: Any,
    target: Target<Bitmap>,
    isFirstResource: Boolean,
  ): Boolean {
    // The exception is dropped; the failure runnable receives no cause.
    executor.execute(LoadFailureRunnable())
    // Returning true tells Glide the failure is handled, so the target's own failure callback is
    // not invoked.
    return true
  }

  override fun onResourceReady(
    resource: Bitmap,
    model: Any,
    target: Target<Bitmap>,
    dataSource: DataSource,
    isFirstResource: Boolean,
  ): Boolean {
    executor.execute(ResultRunnable(this, resource))
    // Returning true stops Glide from handing the bitmap to the target; the callback receives it
    // only through the executor.
    return true
  }
}
