/*
 * Serves two list operations, chosen by mode. Mode 0 maps an item key to its index by scanning the
 * items in order. Any other mode validates an index and launches a scroll to it.
 */
package unnamed

class LazyListIndexLambda(val state: ScrollableNode, val mode: Int) : (Any?) -> Any? {
    override operator fun invoke(itemKey: Any?): Any? {
        when (mode){
            0 -> {
                val rs = state.property.invoke() as RenderScope
                val itemsCount = rs.itemCount()
                for (i in 0 until itemsCount) {
                    if (rs.key(i) == itemKey) {
                        return i
                    }
                }
                // Returns -1 when no key matches, including when the list is empty.
                return -1
            }else ->{
            // invoke suspend function to scroll to the index
            val index = (itemKey as Number).toInt()

            val rs = state.property.invoke() as RenderScope
            val itemsCount = rs.itemCount()

            // The index must lie in [0, itemCount). For example, with 5 items both -1 and 5 are
            // rejected.
            if (index < 0 || index >= itemsCount) {
                Checks.fail(
                    "Can't scroll to index $index, it is out of " +
                            "bounds [0, $itemsCount)"
                )
            }

            launchJob(state.coroutineScope()) {
                state.ScrollToIndex(
                    itemIndex = index,
                    itemOffset = 0
                )
            }
            // Returns true once the scroll job is launched.
            return true
            }
        }
    }

}
