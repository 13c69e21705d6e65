/*
 * Measure policy for a row. measure passes the constraint bounds and the horizontal spacing in
 * pixels to RowColumnMeasure, which calls back into this object for child sizes, child
 * constraints, arrangement and placement. arrange gets positions from horizontalArrangement using
 * the layout direction. placeChildren builds a layout of the given size with no alignment lines
 * and a placement block that holds the placeables, positions and height.
 */
package unnamed

data class RowMeasurePolicy(
    val horizontalArrangement: HorizontalArrangement,
    val verticalAlignment: VerticalAlignment
) : MeasurePolicy, PlaceableHost {


    /**
     * One empty slot is allocated per child for its measured state, so an empty list gives a
     * zero-length array.
     */
    override fun measure(
        scope: MeasureScope,
        list: List<*>,
        constraints: Long
    ): MeasureResult = RowColumnMeasure.measure(
        this,
        ConstraintsUtil.minWidth(constraints),
        ConstraintsUtil.minHeight(constraints),
        ConstraintsUtil.maxWidth(constraints),
        ConstraintsUtil.maxHeight(constraints),
        scope.roundToPx(horizontalArrangement.spacing()),
        scope,
        list,
        arrayOfNulls<LayoutSizeState>(list.size),
        list.size
    )


    override fun getWidth(state: LayoutSizeState): Int {
        return state.height
    }

    override fun getHeight(state: LayoutSizeState): Int {
        return state.width
    }

    override fun calculateSpan(mainAxisMin: Int, crossAxisMin: Int, mainAxisMax: Int, isPrioritizing: Boolean): Long {
        return if (isPrioritizing) {
            ConstraintFitting.fitPrioritizingWidth(mainAxisMin, crossAxisMin, 0, mainAxisMax)
        } else {
            ConstraintFactory.create(mainAxisMin, crossAxisMin, 0, mainAxisMax)
        }
    }

    override fun placeChildren(
        placeables: Array<LayoutSizeState?>,
        scope: MeasureScope,
        positions: IntArray,
        width: Int,
        height: Int
    ): MeasureResult = scope.layout(width, height, EmptyAlignmentLines.INSTANCE, PlaceChildrenScope(placeables, this, height, positions))

    override fun arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray, scope: MeasureScope) {
        horizontalArrangement.arrange(scope, totalSize, sizes, scope.getLayoutDirection(), outPositions)
    }
}
