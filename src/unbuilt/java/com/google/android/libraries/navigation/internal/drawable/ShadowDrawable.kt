/*
 * Renders a drawable with a blurred, tinted outer shadow and caches the finished bitmap.
 * createDrawable resolves the inner drawable, blur radius and color for the context, then looks up
 * ShadowCache with a key built from the drawable's constant state, the radius and the color. On a
 * miss it draws the drawable into an alpha mask, blurs the mask outward, tints the blur and draws
 * the original on top, shifted by the blur offset.
 */
package com.google.android.libraries.navigation.internal.drawable

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.google.android.libraries.navigation.internal.graphics.ShadowCache
import com.google.android.libraries.navigation.internal.graphics.ShadowKey
import com.google.android.libraries.navigation.internal.strings.Messages

class ShadowDrawable(
    args: Array<Any?>,
    @JvmField internal val drawable: ContextDrawable,
    @JvmField internal val blurRadius: ContextDimension,
    @JvmField internal val shadowColor: ColorResource
) : ContextDrawable(*args) {

    override fun createDrawable(context: Context): Drawable {
        val colorResource = this.shadowColor
        val contextDimension = this.blurRadius
        val createDrawable = drawable.createDrawable(context)
        val pixels = contextDimension.toPixels(context)
        val resolveColor = colorResource.resolveColor(context)
        val shadowKey = ShadowKey(createDrawable.constantState, pixels, resolveColor)
        var bitmap = ShadowCache.cache.get(shadowKey) as Bitmap?
        if (bitmap == null) {
            val offset = IntArray(2)
            val intrinsicWidth = createDrawable.intrinsicWidth
            val intrinsicHeight = createDrawable.intrinsicHeight
            // The mask bitmap needs a real size, so drawables reporting -1 or 0 for either
            // dimension are rejected.
            val hasIntrinsicSize = intrinsicWidth > 0 && intrinsicHeight > 0
            if (!hasIntrinsicSize) {
                throw IllegalArgumentException(Messages.format("The original Drawable doesn't have an intrinsic size. Drawable: %s, Width: %s, Height:%s", createDrawable, intrinsicWidth, intrinsicHeight))
            }
            val createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ALPHA_8)
            val canvas = Canvas(createBitmap)
            createDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            createDrawable.draw(canvas)
            val paint = Paint()
            // OUTER blur spreads alpha only outside the shape's edges, leaving the shape itself
            // transparent in the mask.
            paint.setMaskFilter(BlurMaskFilter(pixels.toFloat(), BlurMaskFilter.Blur.OUTER))
            val alphaBitmap = try {
                // extractAlpha returns a bitmap grown to hold the blur and writes its origin
                // relative to the source into offset. If extraction throws, the unblurred mask is
                // used and offset stays (0, 0).
                createBitmap.extractAlpha(paint, offset)
            } catch (e: RuntimeException) {
                createBitmap
            }
            val createBitmap2 = Bitmap.createBitmap(alphaBitmap.width, alphaBitmap.height, Bitmap.Config.ARGB_8888)
            val canvas2 = Canvas(createBitmap2)
            val paint2 = Paint()
            // SRC_ATOP paints the shadow color only where the mask has alpha.
            paint2.setColorFilter(PorterDuffColorFilter(resolveColor, PorterDuff.Mode.SRC_ATOP))
            canvas2.drawBitmap(alphaBitmap, 0.0f, 0.0f, paint2)
            // Translating by the negated offset puts the original drawable back where it sits
            // inside the enlarged shadow bitmap.
            canvas2.translate((-offset[0]).toFloat(), (-offset[1]).toFloat())
            createDrawable.draw(canvas2)
            alphaBitmap.recycle()
            createBitmap.recycle()
            // Later calls with an equal key skip all drawing and wrap the cached bitmap.
            ShadowCache.cache.put(shadowKey, createBitmap2)
            bitmap = createBitmap2
        }
        return BitmapDrawable(context.resources, bitmap)
    }
}
