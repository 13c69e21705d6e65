/*
 * Treats an array of reflection Types as a single Type. Two instances are equal when their
 * elements are equal, and the type name lists the elements in brackets.
 */
package unnamed

import java.lang.reflect.Type
import java.util.Arrays

class TypeArray(
    @JvmField val types: Array<Type>
) : Type {
    /**
     * The hash is computed once here, so the array must not change after construction.
     */
    private val hash = types.contentHashCode()

    override fun equals(other: Any?): Boolean =
        other is TypeArray && Arrays.equals(types, other.types)

    override fun hashCode(): Int {
        return hash
    }

    override fun toString(): String = typeName

    override fun getTypeName(): String =
        types.joinToString(prefix = "[", postfix = "]", separator = ", ")
}
