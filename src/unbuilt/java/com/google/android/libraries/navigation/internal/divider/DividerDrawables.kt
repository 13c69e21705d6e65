/*
 * Shared dimension and color values for dividers, and a layout builder that applies a given
 * drawable and insets with a fixed thickness and color. Object properties and the init block run
 * top to bottom on first access, so the init block can use every value declared above it. The init
 * block builds an inset divider with twenty-unit padding on the left and right, and two plain
 * divider drawables.
 */
package com.google.android.libraries.navigation.internal.divider

import com.google.android.libraries.navigation.internal.viewmodel.af
import com.google.android.libraries.navigation.internal.viewmodel.bp
import com.google.android.libraries.navigation.internal.viewmodel.ce
import com.google.android.libraries.navigation.internal.viewmodel.cp
import com.google.android.libraries.navigation.internal.od.b
import com.google.android.libraries.navigation.internal.oe.f
import com.google.android.libraries.navigation.internal.oe.g
import com.google.android.libraries.navigation.internal.drawable.a
import com.google.android.libraries.navigation.internal.drawable.ai
import com.google.android.libraries.navigation.internal.drawable.ak
import com.google.android.libraries.navigation.internal.drawable.ao
import com.google.android.libraries.navigation.internal.drawable.w
import com.google.android.libraries.navigation.internal.w.e

/**
 * Contains constants for dividers.
 */
object DividerDrawables {

    /**
     * Builds the layout of a divider.
     */
    class DividerLayoutBuilder<T : cp?>(
        private val drawable: ao,
        private val insets: ao,
    ) : bp<T?>(drawable, insets) {

        /**
         * A new layout is built on each call from the constructor's drawable and insets. Thickness
         * is fixed to ONE_DP and color to DEFAULT_DIVIDER, both with b.a_2, so callers cannot
         * change these two.
         */
        override fun a(): g {
            // Reads a constant so that the enclosing object is initialized first.
            ZERO_DP
            val layout = f(com.google.android.libraries.navigation.internal.ky.a.a)
            layout.e(
                af.R(drawable),
                af.M(insets),
                ce.c(
                    com.google.android.libraries.navigation.internal.od.a.DIVIDER_THICKNESS,
                    ONE_DP,
                    b.a_2,
                ),
                ce.c(
                    com.google.android.libraries.navigation.internal.od.a.DIVIDER_COLOR,
                    DEFAULT_DIVIDER,
                    b.a_2,
                ),
            )
            return layout
        }
    }

    /**
     * These sizes are built with a.f. Only ZERO_DP and ONE_DP are visible outside, and the eight
     * and twenty sizes are used only in the init block.
     */
    val ZERO_DP: ao = a.f(0)
    val ONE_DP: ao = a.f(1)
    private val EIGHT_DP: ao = a.f(8)
    private val TWENTY_DP: ao = a.f(20)

    /**
     * The default divider color.
     */
    val DEFAULT_DIVIDER: w = com.google.android.libraries.navigation.internal.o.b.d()

    /**
     * A private color made by e.b from two o.a values. It is used only for the EIGHT_DP drawable
     * at the end of init.
     */
    private val DIVIDER_STYLE: w = e.b(
        com.google.android.libraries.navigation.internal.o.a.e(),
        com.google.android.libraries.navigation.internal.o.a.d(),
    )

    /**
     * This block must stay after the properties it reads, because object properties and init
     * blocks are initialized in source order.
     */
    init {
        // A padded divider drawable with [TWENTY_DP] insets on the left and right.
        val dividerDrawable = ai.g(DEFAULT_DIVIDER, ONE_DP)
        val insetTop = a.f(0)
        val insetBottom = a.f(0)
        // The same five values are passed twice, once as an array and once one by one. The order
        // is drawable, left, top, right, bottom, so 20, 0, 20, 0.
        ak(
            arrayOf<Any>(dividerDrawable, TWENTY_DP, insetTop, TWENTY_DP, insetBottom),
            dividerDrawable,
            TWENTY_DP,
            insetTop,
            TWENTY_DP,
            insetBottom,
        )
        // Drawables built from the divider colors.
        ai.g(DEFAULT_DIVIDER, ONE_DP)
        ai.g(DIVIDER_STYLE, EIGHT_DP)
    }
}
