/*
 * A placement callback that places each child through PlacementHelper.placeChild. It pairs every
 * placeable with the child data at the same index and applies the shared offsets and alignment.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class PlaceChildrenLambda(
    val placeables: Array<PlaceableNode?>,
    val childData: List<*>,
    val layoutScope: MeasuringScope,
    val xOffset: Ref.IntRef,
    val yOffset: Ref.IntRef,
    val placementState: PlacementSettings,
) : Lambda<Unit>(1), Function1<PlacingScope, Unit> {
    override fun invoke(scope: PlacingScope) {
        // The offsets are read from their IntRef cells on each call, so changes made after
        // construction are seen. childData must be at least as long as placeables.
        for ((index, placeable) in placeables.withIndex()) {
            PlacementHelper.placeChild(
                scope = scope,
                placeable = placeable as PlaceableNode,
                measurable = childData[index] as Measurable,
                layoutDirection = layoutScope.layoutDirection,
                xOffset = xOffset.element,
                yOffset = yOffset.element,
                alignment = placementState.alignment,
            )
        }
    }
}
