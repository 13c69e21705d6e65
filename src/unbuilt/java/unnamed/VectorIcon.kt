/*
 * Holds an icon description as a value with field-by-field equality and a matching hash. It also
 * stamps each new instance with a sequential id that takes no part in either.
 */
package unnamed

class VectorIcon(
    val name: String,
    val width: Float,
    val height: Float,
    val top: Float,
    val bottom: Float,
    val fontWeight: ContentGroup,
    val packedColor: Long,
    val shape: Int,
    val enabled: Boolean
) {
    /**
     * Increments run under idLock, so instances built on different threads still get distinct ids.
     */
    val generatedId: Int = synchronized(idLock) { idCounter++ }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorIcon) return false
        // width, height and packedColor compare through their helper functions, and the other
        // fields use ==.
        return name == other.name && SizeUnits.same(width, other.width) &&
               SizeUnits.same(height, other.height) && top == other.top &&
               bottom == other.bottom && fontWeight == other.fontWeight &&
               Colors.equal(packedColor, other.packedColor) &&
               shape == other.shape && enabled == other.enabled
    }

    override fun hashCode(): Int {
        var result = name.hashCode() * 31
        result = HashMix.mixFloat(width, result, 31)
        result = HashMix.mixFloat(height, result, 31)
        result = HashMix.mixFloat(top, result, 31)
        result = HashMix.mixFloat(bottom, result, 31)
        result = (fontWeight.hashCode() + result) * 31
        result = LongHashMix.mixLong(result, 31, packedColor)
        result = HashMix.mixInt(shape, result, 31)
        // enabled is added last, without a further multiply by 31.
        return enabled.hashCode() + result
    }

    companion object {
        var idCounter = 0
        val idLock = StateKey(2)
    }
}
