/*
 * Wraps another ContextDrawable in an InsetDrawable. The four insets come from ContextDimension
 * values resolved with toPixelOffset when createDrawable runs.
 */
package com.google.android.libraries.navigation.internal.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable

class PaddedDrawable(
    args: Array<Any?>,
    @JvmField internal val drawable: ContextDrawable,
    @JvmField internal val left: ContextDimension,
    @JvmField internal val top: ContextDimension,
    @JvmField internal val right: ContextDimension,
    @JvmField internal val bottom: ContextDimension
) : ContextDrawable(*args) {

    override fun createDrawable(context: Context): Drawable {
        // The insets are resolved on every call against the context passed in, so one instance can
        // serve contexts with different display metrics.
        return InsetDrawable(drawable.createDrawable(context), left.toPixelOffset(context), top.toPixelOffset(context), right.toPixelOffset(context), bottom.toPixelOffset(context))
    }
}
