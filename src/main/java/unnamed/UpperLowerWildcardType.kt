/*
 * Represents a single-bound wildcard for reflection, where a null upper bound stands for Object.
 * STAR has no bounds and prints as "?".
 */
package unnamed

import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Arrays

/**
 * A wildcard with an upper bound, like `? extends T`, or a lower bound, like `? super L`.
 */
class UpperLowerWildcardType(
    val upperBound: Type?,
    val lowerBound: Type?
) : WildcardType, Type {

    companion object {
        val STAR = UpperLowerWildcardType(null, null)
    }

    override fun equals(other: Any?): Boolean {
        // Any WildcardType with the same bound arrays is equal, so STAR equals a wildcard with
        // upper bounds [Object] and no lower bounds.
        return other is WildcardType && upperBounds.contentEquals(other.upperBounds) && lowerBounds.contentEquals(other.lowerBounds)
    }

    override fun getLowerBounds(): Array<Type> = lowerBound?.let { arrayOf(it) } ?: emptyArray()

    override fun getTypeName(): String =
        when {
            lowerBound != null -> "? super ${lowerBound.typeName}"
            // When both bounds are set, only the lower bound is printed.
            upperBound == null || upperBound == Any::class.java -> "?"
            else -> "? extends ${upperBound.typeName}"
        }

    override fun getUpperBounds(): Array<Type> = arrayOf(upperBound ?: Any::class.java)

    override fun hashCode(): Int =
        Arrays.hashCode(upperBounds) xor Arrays.hashCode(lowerBounds)

    override fun toString(): String = typeName
}
