/*
 * Packs one row-placement callback and two focus-search callbacks into a single function class.
 * Mode picks the behavior, and each mode reads the shared target, owner, value, index and extra
 * fields in its own way. The first constructor fixes mode 0 for placing measured children. The
 * second takes an explicit mode for focus search: mode 1 searches children, and any other mode
 * searches in a direction within the given bounds.
 */
package unnamed

class PlacementLambda private constructor(
    val mode: Int,
    val target: Any?,
    val owner: Any?,
    val value: Any?,
    val index: Int,
    val extra: Any?
) : (Any?) -> Any?{

    constructor(
        placeables: Array<LayoutSizeState>,
        layout: AlignedLayout,
        index: Int,
        measureScope: MeasureScope2,
        extra: IntArray
    ): this(
        0,
        placeables,
        layout,
        measureScope,
        index,
        extra,
    )

    constructor(
        context: FocusSearchContext,
        target: FocusNode,
        owner: FocusNode,
        value: Any,
        index: Int,
        extra: FocusCallback,
        mode: Int
    ): this(
        mode,
        target,
        owner,
        value,
        index,
        extra
    )
    override fun invoke(p1: Any?): Any? {
        when(mode){
            0 -> {
                val scope = p1 as MeasureScope
                val placeables = target as Array<LayoutSizeState>
                var i = 0
                for (placeable in placeables) {
                    val weighted = placeable.createState() is LayoutWeightData
                    val layoutDirection = (value as MeasureScope2).layoutDirection
                    val layout = owner as AlignedLayout
                    val height = placeable.height
                    // In mode 0, index holds the available height, so space is the free room that
                    // the alignment spreads. For example, index 100 and a child height of 40 give
                    // space 60.
                    val space = index - height
                    // The entry of extra at the same position i is passed along with the aligned
                    // offset for each child.
                    MeasureScope.place(scope, placeable, layout.alignment.align(0, space, layoutDirection), (extra as IntArray)[i])
                    i++
                }
                return Unit
            }
            1 -> {
                val boundsScope = p1 as BoundsScope
                val node = owner as FocusNode
                val active = ((NodeOwners.requireOwner(node) as OwnerView).getFocusOwner() as FocusManagerImpl).activeNode

                // Yields true when target is not the focus owner's active node. Otherwise it
                // yields the child-search result, or null when nothing was found and boundsScope
                // has more content.
                val b: Boolean? = if ((target as FocusNode) !== active) true else {
                    val callback = extra as FocusCallback
                    val found = FocusSearch.searchChildren(node, value as FocusNode, index, callback)
                    if (!found && boundsScope.hasMoreContent()) null else found
                }
                return b
            }
            else -> {
                val boundsScope = p1 as BoundsScope
                val node = owner as FocusNode
                val active = ((NodeOwners.requireOwner(node) as OwnerView).getFocusOwner() as FocusManagerImpl).activeNode

                // Same rule as mode 1, but index and bounds are passed to the directional search.
                val b: Boolean? = if ((target as FocusNode) !== active) true else {
                    val callback = extra as FocusCallback
                    val bounds = value as Bounds
                    val found = DirectionalSearch.searchInDirection(index, callback, node, bounds)
                    if (!found && boundsScope.hasMoreContent()) null else found
                }
                return b
            }
        }
    }
}
