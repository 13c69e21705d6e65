package unnamed

/**
 * Wraps [block] so that the owner's active state is true while the block runs.
 */
fun FlagWrappedContinuation(owner : StateHolder, block : suspend RV0.() -> Unit): suspend RV0.() -> Unit = {
    (owner.activeState as CoroutineScope3).setValue(true)
    try {
        // The finally block resets the flag even when the block throws or is cancelled.
        block()
    } finally {
        (owner.activeState as CoroutineScope3).setValue(false)
    }
}
