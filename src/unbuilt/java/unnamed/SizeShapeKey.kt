/*
 * Value key pairing a float size with an Easing shape, for equality-based lookups.
 */
package unnamed

internal class SizeShapeKey(
    val size: Float,
    var shape: Easing,
) {
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is SizeShapeKey) {
            // size is compared with Float.equals, so NaN matches NaN while 0.0f and -0.0f do not
            // match.
            if (other.size.equals(size) && other.shape == shape) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val partial = SharedOutlines.hashStep(0, size.hashCode() * 31, 31)
        return shape.hashCode() + partial
    }
}
