/*
 * Describes an array of any reflective element type. Equality and hash depend only on the element
 * type, so an element type named T gives the name T[].
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type


class GenericArrayTypeImpl(val elementType: Type) : GenericArrayType {

    override fun getGenericComponentType(): Type {
        return this.elementType
    }

    override fun equals(other: Any?): Boolean {
        return other is GenericArrayType && this.elementType == other.genericComponentType
    }

    override fun hashCode(): Int {
        return this.elementType.hashCode()
    }

    override fun toString(): String {
        return getTypeName()
    }

    override fun getTypeName(): String {
        return this.elementType.typeName + "[]"
    }
}
