/*
 * Measures an embedded Android view group as a single layout child. With no children, it reports
 * the minimum size from the constraints and places nothing. Otherwise it copies non-zero minimum
 * constraints onto the first child and builds measure specs from each axis's bounds and layout
 * param dimension. It then measures the view group and reports its measured size, placing it
 * through ViewPlacement.
 */
package unnamed

import android.view.ViewGroup

class WrappingMeasurePolicy(
    private val measurable: EmbeddedViewGroup,
    private val constraints: ItemList,
) : MeasurePolicy {
    override fun measure(
        scope: MeasureScope2,
        measurables: List<*>,
        packedConstraints: Long,
    ): MeasureResult {
        val childCount = measurable.childCount
        val alignmentLines = Alignment2.INSTANCE
        if (childCount == 0) {
            return scope.layout(
                Constraints.getMinWidth(packedConstraints),
                Constraints.getMinHeight(packedConstraints),
                alignmentLines,
                PlacementBlocks.EMPTY
            )
        }
        // Zero minimums are skipped, so the child's own minimumWidth and minimumHeight stay as
        // they were.
        if (Constraints.getMinWidth(packedConstraints) != 0) {
            measurable.getChildAt(0).minimumWidth = Constraints.getMinWidth(packedConstraints)
        }
        if (Constraints.getMinHeight(packedConstraints) != 0) {
            measurable.getChildAt(0).minimumHeight = Constraints.getMinHeight(packedConstraints)
        }
        val minWidth = Constraints.getMinWidth(packedConstraints)
        val maxWidth = Constraints.getMaxWidth(packedConstraints)
        // Layout params must already be set. If they are null, the !! throws NullPointerException.
        val layoutParams: ViewGroup.LayoutParams = measurable.layoutParams!!
        val widthSpec = MeasureSpecs.obtain(measurable, minWidth, maxWidth, layoutParams.width)
        val minHeight = Constraints.getMinHeight(packedConstraints)
        val maxHeight = Constraints.getMaxHeight(packedConstraints)
        val layoutParams1: ViewGroup.LayoutParams = measurable.layoutParams!!
        measurable.measure(widthSpec, MeasureSpecs.obtain(measurable, minHeight, maxHeight, layoutParams1.height))
        return scope.layout(
            measurable.measuredWidth,
            measurable.measuredHeight,
            alignmentLines,
            ViewPlacement(measurable, constraints, 1)
        )
    }
}
