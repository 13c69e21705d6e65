/*
 * Converts between sp and dp by interpolating over two paired tables, using the same tables in
 * both directions with their roles swapped. Equality and hashing go by array contents, not array
 * identity.
 */
package unnamed

import java.util.Arrays

class FontScaleConverter(fromSpValues: FloatArray, toDpValues: FloatArray) : ScaleConverter {

    @JvmField
    val fromSpValues: FloatArray
    @JvmField
    val toDpValues: FloatArray

    init {
        // Rejects unequal or empty tables, since each sp entry needs a matching dp entry and
        // interpolation needs at least one point.
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) throw IllegalArgumentException("Array lengths must match and be nonzero")
        this.fromSpValues = fromSpValues
        this.toDpValues = toDpValues
    }

    override fun spToDp(sp: Float): Float = LookupTables.interpolate(sp, fromSpValues, toDpValues)
    override fun dpToSp(dp: Float): Float = LookupTables.interpolate(dp, toDpValues, fromSpValues)

    override fun equals(other: Any?): Boolean = if (this === other) true else if (other == null) false else if (other !is FontScaleConverter) false else Arrays.equals(fromSpValues, other.fromSpValues) && Arrays.equals(toDpValues, other.toDpValues)
    /**
     * Combines both content hashes so that converters that are equal by content also hash alike.
     */
    override fun hashCode(): Int = Arrays.hashCode(fromSpValues) * 31 + Arrays.hashCode(toDpValues)
    override fun toString(): String = "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, toDpValues=${toDpValues.contentToString()}}"
}
