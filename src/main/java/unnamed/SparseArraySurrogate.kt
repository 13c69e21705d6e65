/*
 * Serializable holder of a keys list and a values list under a fixed serial name; the secondary
 * constructor only upcasts ArrayList arguments to List.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("androidx.savedstate.serialization.serializers.SparseArraySerializer.SparseArraySurrogate")
class SparseArraySurrogate<T>(
    val keys: List<Int>,
    val values: List<T>,
) {
    constructor(
        keys: ArrayList<Int>,
        values: ArrayList<T>,
    ) : this(keys as List<Int>, values as List<T>)
}
