package unnamed

// Evaluates one of four checks on the holder's composition and error states
class StateCheckLambda(
    val holder: ResultStateHolder,
    val blockType: Int
) : Function0<Boolean?> {
    /**
     * 0: any result or error; 1: error; 2: neither yet; otherwise: composition present.
     */
    override fun invoke() = when (blockType) {
        0 -> holder.composition.value != null || holder.error.value != null
        1 -> holder.error.value != null
        2 -> holder.composition.value == null && holder.error.value == null
        else -> holder.composition.value != null
    }
}
