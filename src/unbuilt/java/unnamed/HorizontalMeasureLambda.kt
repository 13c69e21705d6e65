/*
 * Wraps a measuring pass as a one-argument function. The argument, which can be any Number, is
 * converted to an Int and passed as the width. MeasureHelper.measure then runs with the captured
 * scope, constraints, bounds, spacing, policy and flags. Horizontal orientation and vertical
 * centering are fixed, and the layout direction is read from the scope on every call.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class HorizontalMeasureLambda(
    val measureScope: LayoutMeasureScope,
    val constraints: Long,
    val bounds: LayoutBounds,
    val spacing: Long,
    val policy: LayoutPolicy,
    val flags: Int,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    init {
        when (kind) {
            1 -> {
                val orientation = Orientation.Vertical
            }
            else -> {
                val orientation = Orientation.Vertical
            }
        }
    }

    /**
     * Both branches are identical, so the value of kind does not change the result.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // A non-Number argument throws ClassCastException, and a fractional value such as 12.7
            // becomes 12.
            val width = (p1 as Number).toInt()
            val layoutDirection = measureScope.scope.layoutDirection
            MeasureHelper.measure(
                measureScope,
                width,
                constraints,
                bounds,
                spacing,
                Orientation.Horizontal,
                Alignment.CenterVertically,
                policy,
                layoutDirection,
                false,
                flags
            )
        }
        else -> {
            val width = (p1 as Number).toInt()
            val layoutDirection = measureScope.scope.layoutDirection
            MeasureHelper.measure(
                measureScope,
                width,
                constraints,
                bounds,
                spacing,
                Orientation.Horizontal,
                Alignment.CenterVertically,
                policy,
                layoutDirection,
                false,
                flags
            )
        }
    }
}
