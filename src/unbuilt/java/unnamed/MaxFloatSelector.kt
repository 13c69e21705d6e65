/*
 * Returns the largest float among the owner's children, taken from each node's inner value for
 * kind 0 or from the node itself for any other kind, and 0f when there are no children.
 */
package unnamed

class MaxFloatSelector(
    val owner: ContextHolder,
    val kind: Int,
) : Function0<Float> {
    override fun invoke(): Float =
        when (kind) {
            // With values 2, 5 and 3 the result is 5.
            0 ->
                (owner.children as ArrayList<ChildEntry>)
                    .maxByOrNull { it.node.inner.value() }
                    ?.node?.inner?.value() ?: 0f
            else ->
                (owner.children as ArrayList<ChildEntry>)
                    .maxByOrNull { it.node.value() }
                    ?.node?.value() ?: 0f
        }
}
