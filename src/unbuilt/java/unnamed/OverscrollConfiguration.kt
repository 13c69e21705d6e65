/*
 * Holds an overscroll glow colour and a draw padding, both fixed at construction, and compares by
 * value. Colours compare through Color2.colorEquals and paddings through equals. hashCode combines
 * the same two fields, so equal instances hash alike.
 */
package unnamed

class OverscrollConfiguration {
    // Opaque grey (0xFF666666).
    val glowColor: Long = ColorFactory.fromArgb(4284900966L)
    val drawPadding: PaddingInsets = PaddingInsets(0f, 0f, 0f, 0f)

    /**
     * The classes must match exactly, so an instance of a subclass never equals an instance of
     * this class.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (javaClass != other?.javaClass) false
        else {
            other as OverscrollConfiguration
            Color2.colorEquals(glowColor, other.glowColor) &&
                    drawPadding == other.drawPadding
        }
    }

    override fun hashCode(): Int {
        val hashCode = (glowColor.hashCode() *
                31) + drawPadding.hashCode()
        return hashCode
    }

    override fun toString(): String {
        val builder = StringBuilder("OverscrollConfiguration(glowColor=")
        StringBuilders.appendColor(glowColor, ", drawPadding=", builder)
        builder.append(drawPadding.toString())
        builder.append(')')
        return builder.toString()
    }
}
