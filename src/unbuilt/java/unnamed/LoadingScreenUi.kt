/*
 * Renders an animated circular arc indicator in Compose. LoadingContent resolves defaults for
 * colour, stroke width, track colour and cap. It then builds a transition with two rotations and
 * two keyframed angles, and caches a draw block that is rebuilt only when one of its checked
 * inputs changes. drawArcSegment draws one arc inset by half the stroke width. easeInOutCurve is
 * shared by both keyframe sets, and indicatorSize sizes the canvas.
 */
package unnamed

import androidx.compose.ui.semantics.AppendedSemanticsElement

object LoadingScreenUi {

    @JvmField
    val paddingSmall: Float = 10f

    init {
        val base = androidx.compose.ui.layout.a.a()
        androidx.compose.foundation.layout.b.c(base.c(AppendedSemanticsElement(sv0.P0, true)), 0f, paddingSmall, 1)
    }

    /**
     * KI0.a is subtracted from both sides of KI0.b. The result is the size given to the canvas
     * modifier below.
     */
    @JvmField
    val indicatorSize: Float = KI0.b - KI0.a * 2

    init {
        tA(0.2f, 0f, 0.8f, 1f)
        tA(0.4f, 0f, 1f, 1f)
        tA(0f, 0f, 0.65f, 1f)
        tA(0.1f, 0f, 0.45f, 1f)
    }

    /**
     * Both keyframe sets in LoadingContent use this as the easing of their first segment.
     */
    @JvmField
    val easeInOutCurve: tA = tA(0.4f, 0f, 0.2f, 1f)

    @JvmStatic
    fun LoadingContent(
        modifier: br0,
        color: Long,
        strokeWidth: Float,
        backgroundColor: Long,
        strokeCap: Int,
        composer: xu,
        changed: Int
    ) {
        var indicatorColor = color
        var width = strokeWidth
        var trackColor = backgroundColor
        var cap = strokeCap
        val cu = composer as Cu
        cu.U(-115871647)
        // The bits from 0x6590 that survive the 0x2493 mask add up to 9360, and an unchanged
        // modifier adds 2, giving 9362. The body is skipped only then, with no other masked bit of
        // changed set, and only when x() is true.
        if (((changed or (if (cu.g(modifier)) 4 else 2) or 0x6590) and 0x2493) == 9362 && cu.x()) {
            cu.N()
        } else {
            cu.P()
            // When bit 0 of changed is clear, or w() is true, all four parameters are replaced by
            // the defaults below.
            if ((changed and 1) != 0 && !cu.w()) {
                cu.N()
            } else {
                // Default parameter values
                indicatorColor = rs.a(cu.k(rs.a) as ps, 26)
                width = EI0.a
                trackColor = js.f
                cap = EI0.b
            }
            cu.q()
            val strokeDimension = (cu.k(Yu.h) as hF).N(width)
            val stroke = z51(strokeDimension, 0f, cap, 0, 26)
            // The H40 is created once and kept in the composer slot, so later compositions reuse
            // the same instance. wu.a marks an empty slot.
            var cached = cu.H()
            val empty = wu.a
            if (cached === empty) {
                cached = H40()
                cu.d0(cached)
            }
            val transition = cached as H40
            transition.a(cu, 0)
            val repeatMode = ah1.b
            val linearEasing = bK.b
            // 6660 is five times the 1332 used by the other animations, matching the 0 to 5 range
            // of this value.
            val currentRotation = rp.c(transition, 0, 5, repeatMode, zB.p(zB.y(6660, linearEasing)), cu, 33208, 16)
            val baseRotation = rp.b(transition, 286f, zB.p(zB.y(1332, linearEasing)), cu)

            // Over 1332, the end angle eases from 0 to 290 by 666 and then holds. The start
            // keyframes below stay at 0 until 666 and then reach 290 at 1332, so the start catches
            // up in the second half.
            val endKeyframes = F5(6)
            endKeyframes.A0 = 1332
            endKeyframes.e(0, 0f).b = easeInOutCurve
            endKeyframes.e(666, 290f)
            val endAngle = rp.b(transition, 290f, zB.p(Ku0(endKeyframes, 15)), cu)

            val startKeyframes = F5(6)
            startKeyframes.A0 = 1332
            startKeyframes.e(666, 0f).b = easeInOutCurve
            startKeyframes.e(startKeyframes.A0, 290f)
            val startAngle = rp.b(transition, 290f, zB.p(Ku0(startKeyframes, 15)), cu)

            val canvasModifier = androidx.compose.foundation.layout.c.c(
                modifier.c(AppendedSemanticsElement(sv0.Q0, true)),
                indicatorSize
            )
            // The non-short-circuit or makes every check run. width is not among the checks,
            // although it is passed to FI0.
            val inputsChanged = cu.f(trackColor) or cu.i(stroke) or cu.g(currentRotation) or cu.g(endAngle) or
                cu.g(startAngle) or cu.g(baseRotation) or cu.f(indicatorColor)
            var drawBlock = cu.H()
            if (inputsChanged || drawBlock === empty) {
                val block = FI0(trackColor, stroke, currentRotation, endAngle, startAngle, baseRotation, width, indicatorColor)
                cu.d0(block)
                drawBlock = block
            }
            xX.a(canvasModifier, drawBlock as Function1<*, *>, cu, 0)
        }
        // When a restart scope exists, GI0 stores the resolved values together with the original
        // changed flags.
        val scope = cu.r()
        if (scope != null) {
            scope.d = GI0(modifier, indicatorColor, width, trackColor, cap, changed)
        }
    }

    /**
     * Worked example: with stroke width 8, half is 4. The arc is inset by 4 on both axes, and its
     * size is g11.c of Q() minus 8. The same float bits fill both halves of each packed long, so x
     * equals y for both offset and size.
     */
    @JvmStatic
    fun bJ.drawArcSegment(
        startAngle: Float,
        sweep: Float,
        color: Long,
        stroke: z51
    ) {
        val strokeWidth = stroke.n / 2f
        val arcSize = g11.c(Q()) - 2f * strokeWidth
        val offsetBits = java.lang.Float.floatToRawIntBits(strokeWidth).toLong()
        val sizeBits = java.lang.Float.floatToRawIntBits(arcSize).toLong()
        // Offset and size are packed as two floats in one long
        W(
            color,
            startAngle,
            sweep,
            (offsetBits and 0xffffffffL) or (offsetBits shl 32),
            (sizeBits shl 32) or (sizeBits and 0xffffffffL),
            stroke
        )
    }

}
