/*
 * Runs one fling along a single axis by reading the orientation's component of startTime, passing
 * it through mapper to the fling handler inside a mapped scroll scope, and storing the mapped
 * result back into startRef.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ScrollAnimationLambda(
    @JvmField val mapper: ValueMapper,
    @JvmField val startRef: Ref.LongRef,
    @JvmField val startTime: Long
) {

    suspend operator fun invoke(scrollScope: ScrollScope) {
        val mappedScope = MappedScrollScope(mapper, scrollScope)
        val flingHandler = mapper.flingHandler
        val longRef = startRef
        val start = longRef.element
        val velocity = mapper.map(
            if (mapper.orientation == Orientation.Horizontal) PackedVector.x(startTime) else PackedVector.y(startTime)
        )
        // The fling's return value is mapped again before it is packed into startRef.
        val result = mapper.map(flingHandler.fling(mappedScope, velocity))
        // Only the component along the scroll orientation is replaced
        longRef.element = if (mapper.orientation == Orientation.Horizontal) {
            PackedVector.copy(2, result, 0.0f, start)
        } else {
            PackedVector.copy(1, 0.0f, result, start)
        }
    }
}
