/*
 * Wraps a ShaderPainter as a ForegroundStyle with an alpha. Its color is always
 * Color2.unspecified, so callers reach the painter through brush.
 */
package unnamed

class BrushStyle(
    val value: ShaderPainter,
    override val alpha: Float,
) : ForegroundStyle {
    override val color: Long
        get() = Color2.unspecified

    override val brush: PaintBrush
        get() = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false

        if (value != other.value) return false
        // compareTo makes NaN equal to NaN and 0.0f differ from -0.0f, which agrees with
        // Float.hashCode below.
        if (alpha compareTo other.alpha != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=${value}, alpha=$alpha)"
    }
}
