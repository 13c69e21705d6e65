/*
 * Pairs an ImageVector with an Int of flags as a value: two entries are equal only when both
 * fields are equal, and the hash mixes both fields with the multiplier 31, so equal entries hash
 * alike.
 */
package unnamed

import androidx.compose.ui.graphics.vector.ImageVector

public class ImageVectorEntry(
    @JvmField public val imageVector: ImageVector,
    @JvmField public val configFlags: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageVectorEntry) return false

        if (this.imageVector != other.imageVector) return false
        return this.configFlags == other.configFlags
    }

    override fun hashCode(): Int {
        var result = imageVector.hashCode()
        result = 31 * result + configFlags.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageVectorEntry(imageVector=$imageVector, configFlags=$configFlags)"
    }
}
