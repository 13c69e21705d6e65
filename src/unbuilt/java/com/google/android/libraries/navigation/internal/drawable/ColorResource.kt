package com.google.android.libraries.navigation.internal.drawable

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/** A [ContextDrawable] that resolves to a single color. */
abstract class ColorResource : ContextDrawable {
    /**
     * The byte array is not passed on; the superclass always receives null for it.
     */
    constructor(args: Array<Any?>, bytes: ByteArray?) : super(args, null)

    constructor(args: Array<Any?>) : super(args)

    abstract fun resolveColor(context: Context?): Int
    /**
     * Uses only the single resolved color, so the returned drawable ignores any state-dependent
     * colors.
     */
    override fun createDrawable(context: Context): Drawable {
        val color = resolveColor(context)
        return ColorDrawable(color)
    }

    /** Returns the color state list referred to by this object. */
    abstract fun resolveColorStateList(context: Context?): ColorStateList
}
