/*
 * Wraps a fixed ARGB int as a ColorResource that ignores the context. Both resolve methods return
 * the same value for any context, including null.
 */
package com.google.android.libraries.navigation.internal.drawable

import android.content.Context
import android.content.res.ColorStateList
import com.google.android.libraries.navigation.internal.viewmodel.checkArgs

object SolidColors {
    @JvmStatic
    fun solidColor(color: Int): ColorResource {
        // Forces the alpha channel to fully opaque.
        return ArgbColor(color or 0xFF000000.toInt())
    }

    class ArgbColor(private val argb: Int) : ColorResource(arrayOf<Any?>(argb).also { checkArgs(*it) }) {
        override fun resolveColorStateList(context: Context?): ColorStateList {
            return ColorStateList.valueOf(argb)
        }

        override fun toString(): String {
            // Prints eight uppercase hex digits, e.g. solidColor(0x00FF00) prints argb(#FF00FF00).
            return "argb(#%08X)".format(argb)
        }

        override fun resolveColor(context: Context?): Int {
            return argb
        }
    }
}
