/*
 * Drives one animation update for an AnimatableState through two mutex-guarded actions, a one-time
 * snap and an animate step, each passed to ScopeFactory.withScope.
 */
package unnamed

// Unless already started, snaps the state back to its start value; then marks it started
// and runs the main update, both under the state's mutex.
suspend fun runValueUpdate(state: AnimatableState, frame: RenderItem, progress: Float, drawArea: Int, restCall: PainterState) {
    val flag = restCall.value as Boolean
    if (!flag) {
        val value = state.itemState.value as RenderItem?
        if (state.clipState.value != null) {
            throw ClassCastException()
        }

        val speed = (state.speedState.value as Number).toFloat()
        // Both branches give 1 whenever speed is negative and 0 otherwise, so a speed of -0.5
        // gives 1 and a speed of 2 gives 0.
        val f: Float = if (speed < 0f && value == null) {
            1f
        } else {
            if (value != null && speed < 0f) 1f else 0f
        }

        val value1 = state.itemState.value as RenderItem?
        val correctSpeed = f == (state.progressState.value as Number).toFloat()

        val snap = SnapAction(state, value1, f, !correctSpeed, null)
        val priority = TaskPriority.Default
        ScopeFactory.withScope(MutexTask(state.mutex, snap, null))
    }
    // Setting the flag means later calls skip the snap and go straight to the animate step.
    restCall.value = true

    val playUnit = (state.progressState.value as Number).toFloat()
    val isPlayUnitChanged = state.currentIteration()

    val animate = AnimateAction(state, isPlayUnitChanged, progress, frame, playUnit, drawArea, null)
    val priority = TaskPriority.Default
    ScopeFactory.withScope(MutexTask(state.mutex, animate, null))
}
