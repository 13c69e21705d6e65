/*
 * Adds the line values of a placed LayoutOwner to DepthState, first its own and then those of each
 * coordinator up the wrappedBy chain, stopping before the state's owner coordinator. Unplaced
 * owners add nothing.
 */
package unnamed

class EdgeAccumulatorLambda(val state: DepthState) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val it = p1 as LayoutOwner
        if (it.isPlaced()) {
            // Stale values are refreshed before they are read so outdated positions are not added.
            if (it.lines().needsRefresh) it.refreshLines()
            for (entry in it.lines().lineValues.entries) {
                DepthState.addLine(state, entry.key as LineKey, (entry.value as Number).toInt(), it.coordinator())
            }

            // walk up to the state's own node, adding the lines of each node on the way
            var component = it.coordinator().wrappedBy
            // If the chain runs out before reaching the owner's coordinator, this throws
            // IllegalStateException instead of looping on null.
            checkNotNull(component)
            while (component != (state.ownerNode as LayoutOwner).coordinator()) {
                for (key in state.linesOf(component).keys) {
                    DepthState.addLine(state, key as LineKey, state.positionOf(component, key), component)
                }

                component = component.wrappedBy
                checkNotNull(component)
            }
        }
    }
}
