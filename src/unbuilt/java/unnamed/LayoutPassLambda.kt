/*
 * Runs one of three layout steps on ln, chosen by kind. Kind 0 does a pass's bookkeeping over the
 * root's children, in this order: reset their indices, clear invalid snapshot observations,
 * invalidate the root and hide dropped children, then clear their usedInLayout flags. Kind 1
 * releases the measure scope with ln.release2. Other kinds place the measured placeable at the
 * last stored position and z-index.
 */
package unnamed

class LayoutPassLambda(val ln: StateTracker, val kind: Int) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val tracker = ln.playbackTracker
                // The pending-work count is zeroed before any child is touched.
                tracker.pendingWorkCount = 0
                // remember each child's index from the last pass and reset it
                val children = tracker.root.getItems()
                val childContent = children.content
                val childCount = children.count
                for (index in 0 until childCount) {
                    val child = (childContent[index] as ItemList).measureNode.stateTracker
                    child.previousIndex = child.currentIndex
                    // Int.MAX_VALUE is the "no index this pass" mark; a later loop treats a
                    // getIndex() of Int.MAX_VALUE as a child that is not placed.
                    child.currentIndex = Int.MAX_VALUE
                    child.flag = false
                    // Only InLayoutBlock is demoted to NotUsed; other layout states are kept.
                    if (child.layoutState == LayoutState.InLayoutBlock) {
                        child.layoutState = LayoutState.NotUsed
                    }
                }
                val rootTracker = ln.playbackTracker
                val wrapperItems = rootTracker.root.getItems()
                val wrapperContent = wrapperItems.content
                val wrapperCount = wrapperItems.count
                for (index in 0 until wrapperCount) {
                    (wrapperContent[index] as ItemList).measureNode.stateTracker.placementWrapper
                }
                // This runs after the resets and before the index comparison below.
                ln.getLayoutNode().getSnapshotObserver().clearInvalidObservations()
                val root = rootTracker.root
                // children whose index changed are invalidated; unplaced ones are hidden
                val placedItems = root.getItems()
                val placedContent = placedItems.content
                val placedCount = placedItems.count
                for (index in 0 until placedCount) {
                    val child = placedContent[index] as ItemList
                    // Each child whose index differs from its stored previous index invalidates
                    // and refreshes the root again, so three changed children cause three calls.
                    if (child.measureNode.stateTracker.previousIndex != child.getIndex()) {
                        root.invalidate()
                        root.refresh()
                        if (child.getIndex() == Int.MAX_VALUE) {
                            val childNode = child.measureNode
                            if (childNode.isActive) {
                                // An active node with no appComponent throws NullPointerException
                                // here.
                                childNode.appComponent!!.setVisible(false)
                            }
                            // Dropped children are marked ready whether or not they were active.
                            childNode.stateTracker.markReady()
                        }
                    }
                }
                val resetItems = root.getItems()
                val resetContent = resetItems.content
                val resetCount = resetItems.count
                // Clearing usedInLayout last keeps the flag from carrying into the next pass.
                for (index in 0 until resetCount) {
                    (resetContent[index] as ItemList).measureNode.stateTracker.placementWrapper.usedInLayout = false
                }
            }

            1 -> {
                ln.playbackTracker.measureScope.release(ln.release2)
            }

            else -> {
                val parent = ln.playbackTracker.measureScope.parentScope
                val tracker = ln.playbackTracker
                // The parent's layoutScope is used when there is a parent; otherwise the scope
                // comes from the root's required owner view.
                val scope = parent?.layoutScope
                    ?: (OwnerLookup.requireOwner(tracker.root) as OwnerView).placementScope
                val layerBlock = ln.layerBlock
                // Both branches place the same way; they differ only in passing the layer block or
                // null to applyAnimation.
                if (layerBlock == null) {
                    val placeable = tracker.measureScope
                    val position = ln.lastPosition
                    val zIndex = ln.lastZIndex
                    MeasureScope.place(scope, placeable)
                    placeable.applyAnimation(LayoutSizeState.add(position, placeable.offset), zIndex, null)
                } else {
                    val placeable = tracker.measureScope
                    val position = ln.lastPosition
                    val zIndex = ln.lastZIndex
                    MeasureScope.place(scope, placeable)
                    placeable.applyAnimation(LayoutSizeState.add(position, placeable.offset), zIndex, layerBlock)
                }
            }
        }
    }
}
