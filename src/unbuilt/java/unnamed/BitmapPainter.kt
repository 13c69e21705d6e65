/*
 * Draws a whole bitmap stretched to the draw scope's size, with an alpha set through applyAlpha.
 * The source offset is always zero. The source size is packed into one Long, with width in the
 * high 32 bits and height in the low 32 bits. checkedSize validates it during construction.
 * equals, hashCode and toString all use the image, the zero offset, the source size and the filter
 * quality.
 */
package unnamed

/**
 * Painter that draws a bitmap image.
 */
class BitmapPainter(
    val image: BitmapImage
) : PainterBase() {
    var alpha: Float = 1.0f
    val size: Long
    /**
     * For example, a 200 x 100 bitmap packs to (200 shl 32) or 100.
     */
    val srcSize: Long = (image.bitmap.width.toLong() shl 32) or
            (image.bitmap.height.toLong() and 0xffffffffL)
    val filterQuality: Int = 1

    init {
        // This runs after srcSize is initialised, because srcSize is declared above init; moving
        // init higher would make it check a size of zero.
        size = checkedSize()
    }

    override fun applyAlpha(alpha: Float) {
        this.alpha = alpha
    }

    override fun intrinsicSize(): Long = SizeUtils.toSize(size)

    override fun onDraw(scope: DrawScope2) {
        // The scope size holds float bits in each half, and both are rounded to ints, so 99.6 x
        // 50.4 becomes 100 x 50.
        val dstSize = (Math.round(Float.fromBits((scope.size() shr 32).toInt())).toLong() shl 32) or
                (Math.round(Float.fromBits((scope.size() and 0xffffffffL).toInt())).toLong() and 0xffffffffL)
        DrawScope2.drawImage(scope, image, srcSize, dstSize, alpha, null, filterQuality, 328)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (!IntOffsets.areEqual(0L, 0L)) return false
        if (!IntSizes.areEqual(srcSize, other.srcSize)) return false
        if (filterQuality != other.filterQuality) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the image hash, a zero offset and srcSize, then adds the filter quality.
        val result = HashUtils.combine(HashUtils.combine(image.hashCode() * 31, 31, 0L), 31, srcSize)
        return Integer.hashCode(filterQuality) + result
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image, srcOffset=${IntOffsets.asString(0L)}, srcSize=${IntSizes.asString(
            srcSize)}, filterQuality=${
            when (filterQuality) {
                0 -> "None"
                1 -> "Low"
                2 -> "Medium"
                3 -> "High"
                else -> "Unknown"
            }
        })"
    }

    /**
     * Checks that the source size fits inside the bitmap and returns it.
     */
    private fun checkedSize(): Long {
        val offset = 0

        // The size is rejected if any part is negative or if the source extends past the bitmap's
        // width or height.
        val isOutOfBounds =
            offset < 0 ||
                    offset < 0 ||
                    ((srcSize shr 32).toInt() < 0) ||
                    (srcSize and 0xffffffffL).toInt() < 0 ||
                    (offset + (srcSize shr 32).toInt() > image.bitmap.width) ||
                    ((0 + (srcSize and 0xffffffffL).toInt()) > image.bitmap.height)

        // require throws IllegalArgumentException when the check fails.
        require(!isOutOfBounds)

        return srcSize
    }
}
