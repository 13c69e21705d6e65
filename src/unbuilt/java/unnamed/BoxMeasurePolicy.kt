/*
 * Measures every child of a box with one set of constraints and sizes the box to the larger of the
 * min constraints and its children's sizes. Placement is handed to a lambda that receives the
 * measured results and the final size. equals and hashCode depend only on alignment and
 * propagateMinConstraints, so two policies built with the same values compare equal.
 */
package unnamed

import kotlin.jvm.internal.Ref

class BoxMeasurePolicy(
  val alignment: Alignment,
  val propagateMinConstraints: Boolean
) : MeasurePolicy {
  override fun MeasureScope2.measure(
    measurables: List<Measurable>,
    constraints: Long
  ): MeasureResult {
    // With no children, the box takes exactly the min width and height and places nothing.
    if (measurables.isEmpty()) {
      return layout(
        Constraints.minWidth(constraints), Constraints.minHeight(constraints), EmptyAlignmentLines, PlacementLambdas.EMPTY
      )
    }
    // The incoming constraints pass through unchanged only when propagateMinConstraints is true.
    // Otherwise the children are measured with a masked copy of them.
    val contentConstraints = if (propagateMinConstraints) {
      constraints
    } else {
      constraints and 0x1fffffffcL.inv()
    }
    // A single child skips the array and the Ref holders that the general case below needs.
    if (measurables.size == 1) {
      val measurable = measurables[0]
      val boxChildData = measurable.coordinates is BoxChildData
      val placeable = measurable.measure(contentConstraints)
      // The size never drops below the minimum. With a minWidth of 10, a compared child value of
      // 25 gives 25, while a value of 5 gives 10.
      val boxWidth = maxOf(Constraints.minWidth(constraints), placeable.height)
      val boxHeight = maxOf(Constraints.minHeight(constraints), placeable.width)
      return layout(
        boxWidth, boxHeight, EmptyAlignmentLines,
        PlaceChildLambda(placeable, measurable, this, boxWidth, boxHeight, this@BoxMeasurePolicy)
      )
    } else {
      val placeables = arrayOfNulls<LayoutSizeState>(measurables.size)
      // The sizes live in IntRefs that grow across the loop, and the placement lambda receives the
      // Refs themselves.
      val boxWidth = Ref.IntRef().apply { element = Constraints.minWidth(constraints) }
      val boxHeight = Ref.IntRef().apply { element = Constraints.minHeight(constraints) }
      measurables.forEachIndexed { index, measurable ->
        val boxChildData = measurable.coordinates is BoxChildData
        val placeable = measurable.measure(contentConstraints)
        placeables[index] = placeable
        boxWidth.element = maxOf(boxWidth.element, placeable.height)
        boxHeight.element = maxOf(boxHeight.element, placeable.width)
      }
      return layout(
        boxWidth.element, boxHeight.element, EmptyAlignmentLines,
        PlaceChildrenLambda(placeables, measurables, this, boxWidth, boxHeight, this@BoxMeasurePolicy)
      )
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BoxMeasurePolicy) return false

    if (alignment != other.alignment) return false
    if (propagateMinConstraints != other.propagateMinConstraints) return false

    return true
  }

  override fun hashCode(): Int {
    // This combines the same two fields that equals compares, so equal policies always produce
    // equal hashes.
    return 31 * alignment.hashCode() + propagateMinConstraints.hashCode()
  }

  override fun toString(): String {
    return "BoxMeasurePolicy(alignment=$alignment, propagateMinConstraints=$propagateMinConstraints)"
  }
}
