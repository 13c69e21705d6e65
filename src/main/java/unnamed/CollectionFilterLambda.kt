/*
 * A one-argument predicate whose kind picks the test: kinds 0 and 1 check membership in the
 * collection, while any other kind trims a list argument to that collection.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class CollectionFilterLambda(
    val kind: Int,
    val collection: Collection<Any?>
) : Lambda<Boolean>(1), Function1<Any?, Boolean> {

    override fun invoke(p1: Any?): Boolean = when (kind) {
        0 -> collection.contains(p1)
        1 -> collection.contains(p1)
        else -> (p1 as MutableList<Any?>).retainAll(collection)
    }
}
