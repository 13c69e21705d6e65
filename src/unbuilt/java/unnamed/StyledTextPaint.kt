/*
 * Caches the style values last applied to a TextPaint, so that repeated calls with equal values
 * skip the Android setters. A solid color and a shader brush exclude each other: setting a color
 * clears the cached brush, size and shader, and a shader brush clears the cached color. Alpha,
 * stroke settings and the shader go through a DD1 holder that wraps this paint.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint

/**
 * [TextPaint] that remembers the last applied brush, color, shadow, draw style and text
 * decoration, so that unchanged values are not applied again.
 */
class StyledTextPaint(flags : Int) : TextPaint(flags) {

    @JvmField
    var shadow : DY0? = null

    @JvmField
    var textDecoration: r91? = null

    @JvmField
    var paintHolder: DD1? = null

    /**
     * The holder is created once and reused, so every holder call acts on the same instance bound
     * to this paint.
     */
    fun getPaintHolder(): DD1 = paintHolder ?: DD1(this).also {
        paintHolder = it
    }

    @JvmField
    var alpha: Int = 0

    fun setColorAlpha(alpha: Int) {
        // The cached alpha starts at 0, so a first call with 0 does nothing.
        if (alpha == this.alpha) return
        getPaintHolder().f(alpha)
        this.alpha = alpha
    }

    @JvmField
    var brushSource : BrushSource? = null
    @JvmField
    var shaderSize: SizeUtils? = null

    @JvmField
    var colorValue: Color2? = null

    @JvmField
    var shaderLazy: LazyValue? = null

    fun applyBrush(brush: BrushSource?, size: Long, alpha: Float) {
        // A null brush clears the brush, size, lazy shader and paint shader, but leaves the color
        // unchanged.
        if (brush == null) {
            this.brushSource = null
            this.shaderLazy = null
            this.shaderSize = null
            this.shader = null
            return
        }

        if (brush is SolidBrush) {
            setColorValue(ColorAlpha.modulate(brush.color, alpha))
        } else if (brush is ShaderPainter) {
            val brushEqual = this.brushSource == brush
            val sizeEqual = shaderSize?.let {
                SizeUtils.sameSize(it.packedValue, size)
            } ?: false

            // the shader is derived again only for a new brush or size; 9205357640488583168L is the unspecified size
            if (!(brushEqual && sizeEqual) && size != 9205357640488583168L) {
                this.brushSource = brush
                shaderSize = SizeUtils(size)
                this.shaderLazy = StateDerivation.derive(LocalPainter(brush, size, 0))
            }

            // The shader is read from the lazy value on every call, even when it was not derived
            // again.
            getPaintHolder().i(shaderLazy?.getValue() as Shader?)

            // Dropping the cached color makes a later setColorValue with the same color apply it
            // again.
            this.colorValue = null

            ActionHelper.applyAlpha(this, alpha)
        }
    }

    fun setColorValue(value: Long) {
        // An equal color returns early, and so does the unspecified color, leaving any current
        // shader in place.
        if (colorValue != null && Color2.equalValues(colorValue?.value!!, value)) return
        // 16 is the unspecified color
        if (value == 16L) return

        colorValue = Color2(value)
        color = ColorConversion.toArgb(value)

        shaderLazy = null
        brushSource = null
        shaderSize = null

        shader = null
    }

    @JvmField
    var drawStyle : ActivityLauncher? = null
    fun setDrawStyle(value: ActivityLauncher?) {
        // A null or unchanged style is ignored, so the previous style stays in force.
        if (value != null && drawStyle != value) {
            drawStyle = value
            if (value == FillStyle.INSTANCE) {
                this.style = Paint.Style.FILL
            }
            else if (value is StrokeStyle) {
                getPaintHolder().l(1)
                (getPaintHolder().b as Paint).strokeWidth = value.width
                (getPaintHolder().b as Paint).strokeMiter = value.miter

                getPaintHolder().k(value.join)
                getPaintHolder().j(value.cap)

                (getPaintHolder().b as Paint).pathEffect = null
            }
        }
    }

    fun setShadow(shadow: DY0?) {
        if (shadow != null && this.shadow != shadow) {
            this.shadow = shadow
            // The x and y offsets are the high and low 32 bits of b read as float bits, so offsets
            // 2f and 3f arrive packed as 0x4000000040400000.
            if (shadow == DY0.d) {
                clearShadowLayer()
            } else {
                // a zero blur radius would remove the shadow layer, so the smallest radius is used instead
                setShadowLayer(
                    shadow.c.takeIf { it != 0.0f } ?: Float.MIN_VALUE,
                    Float.fromBits((shadow.b shr 32).toInt()),
                    Float.fromBits((shadow.b and 0xffffffffL).toInt()),
                    ColorConversion.toArgb(shadow.a)
                )
            }
        }
    }

    fun setTextDecoration(textDecoration: r91?) {
        if (textDecoration != null && this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration
            // Bit 1 of a turns on underline and bit 2 strikethrough: a = 3 sets both, and a = 2
            // sets only strikethrough.
            isUnderlineText = (textDecoration.a or 1) == textDecoration.a
            isStrikeThruText = (textDecoration.a or 2) == textDecoration.a
        }
    }
}
