/*
 * Factory helpers that wrap ContextDrawable values in new ContextDrawable values. Each wrapper
 * defers all work until createDrawable(context) runs: it first asks its inner drawables for
 * platform Drawables, then tints, layers, scales or resizes the result. The values a wrapper
 * depends on are passed to the ContextDrawable constructor as varargs. Wrappers nest freely, e.g.
 * tint(scaled(d, 0.5f), c).
 */
package com.google.android.libraries.navigation.internal.drawable

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import com.google.android.libraries.navigation.internal.graphics.EmptyDrawable
import com.google.android.libraries.navigation.internal.graphics.ScaledDrawable
import com.google.android.libraries.navigation.internal.viewmodel.checkArgs
import kotlin.math.roundToInt

object Drawables {
    @JvmStatic
    @JvmOverloads
    fun tintWithMode(drawable: ContextDrawable, color: ColorResource, porterDuffMode: PorterDuff.Mode): ContextDrawable {
        return object : ContextDrawable(drawable, color, porterDuffMode) {
            override fun createDrawable(context: Context): Drawable {
                val drawable2 = drawable.createDrawable(context)
                // mutate() gives this Drawable its own state, so the color filter does not leak
                // into other drawables loaded from the same resource.
                drawable2.mutate()
                drawable2.setColorFilter(PorterDuffColorFilter(color.resolveColor(context), porterDuffMode))
                return drawable2
            }
        }
    }

    @JvmStatic
    fun tint(drawable: ContextDrawable, color: ColorResource): ContextDrawable {
        // SRC_IN keeps the source's alpha shape and replaces its colors with the tint.
        return tintWithMode(drawable, color, PorterDuff.Mode.SRC_IN)
    }

    @JvmStatic
    fun placeholder(): ContextDrawable {
        return object : ContextDrawable() {
            override fun createDrawable(context: Context): Drawable {
                return EmptyDrawable()
            }
        }
    }

    @JvmStatic
    fun layers(vararg layers: ContextDrawable): ContextDrawable {
        // All layers are combined, in order.
        return object : ContextDrawable(*layers) {
            /**
             * Inner drawables are created anew on every call, in argument order.
             */
            override fun createDrawable(context: Context): Drawable {
                // Each layer is drawn on top of the ones before it.
                val drawables = Array(layers.size) { i -> layers[i].createDrawable(context) }
                return LayerDrawable(drawables)
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun circle(color: ColorResource): ContextDrawable {
        val shapeArgs = arrayOfNulls<Any>(0)
        checkArgs(*shapeArgs)
        val defaultShapeSource = DefaultShapeSource(*shapeArgs)
        val style = Paint.Style.FILL
        // The args array lists the shape source, color and style, followed by two nulls. The same
        // three values are also stored as fields.
        return CircleDrawable(arrayOf<Any?>(defaultShapeSource, color, style, null, null), defaultShapeSource, color, style)
    }

    @JvmStatic
    fun scaled(drawable: ContextDrawable, scale: Float): ContextDrawable {
        return object : ContextDrawable(drawable, scale) {
            override fun createDrawable(context: Context): Drawable {
                // 17 is Gravity.CENTER.
                val scaleDrawable = ScaleDrawable(drawable.createDrawable(context), 17, 1.0f, 1.0f)
                // With scale factors of 1.0, ScaleDrawable draws its child at level/10000 of the
                // bounds. For example, scale 0.5f gives level 5000, and the child is drawn at half
                // size, centered by gravity 17.
                scaleDrawable.setLevel((scale * 10000.0f).roundToInt())
                return LevelDrawable(scaleDrawable)
            }
        }
    }

    @JvmStatic
    fun scaledToHeight(drawableValue: ContextDrawable, heightValue: ContextDimension): ContextDrawable {
        return object : ContextDrawable(drawableValue, heightValue) {
            override fun createDrawable(context: Context): Drawable {
                val createDrawable = drawableValue.createDrawable(context)
                val pixels = heightValue.toPixels(context)
                val intrinsicHeight = createDrawable.intrinsicHeight
                var intrinsicWidth = createDrawable.intrinsicWidth
                // When either intrinsic size is not positive, the width is passed through
                // unchanged. Otherwise the aspect ratio is kept, e.g. 48x24 scaled to 36 px high
                // gives width round(48*36/24) = 72.
                if (intrinsicHeight > 0 && intrinsicWidth > 0) {
                    intrinsicWidth = Math.round((intrinsicWidth.toFloat() * pixels.toFloat()) / intrinsicHeight.toFloat())
                }
                return ScaledDrawable(createDrawable, intrinsicWidth, pixels)
            }
        }
    }
}
