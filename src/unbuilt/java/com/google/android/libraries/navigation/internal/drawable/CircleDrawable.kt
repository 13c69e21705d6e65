/*
 * Builds an oval ShapeDrawable when a context is available. The color resource is resolved against
 * that context on each call, and the paint's color and style are set from the stored fields.
 */
package com.google.android.libraries.navigation.internal.drawable

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape

class CircleDrawable(
    args: Array<Any?>,
    @JvmField internal val shape: ShapeSource,
    @JvmField internal val color: ColorResource,
    @JvmField internal val style: Paint.Style
) : ContextDrawable(*args) {

    override fun createDrawable(context: Context): Drawable {
        // An OvalShape fills the drawable's bounds, so the result is a circle only when those
        // bounds are square.
        val shapeDrawable = ShapeDrawable(OvalShape())
        val paint = shapeDrawable.paint
        paint.color = color.resolveColor(context)
        paint.style = style
        return shapeDrawable
    }
}
