package unnamed

import kotlin.jvm.internal.Lambda

// Launches a step task in the scope when the state allows it:
// modes 0 and 2 use the increase check, the other modes the decrease check.
class ToggleLaunchLambda(
    val state: LazyIntState,
    val scope: CoroutineScope3,
    val mode: Int
) : Lambda<Boolean>(0), Function0<Boolean> {
    /**
     * Returns true only when a task was launched; false means the state check refused and nothing
     * changed.
     */
    override fun invoke(): Boolean {
        when (mode) {
            0, 2 -> {
                if (!state.canIncrease()) return false
                val task = IncreaseTask(state, null)
                // The launch does not wait, so true means the step was started, not that it has
                // finished.
                CoroutineLauncher.launch(scope, null, null, task, 3)
                return true
            }
            else -> {
                if (!state.canDecrease()) return false
                val task = DecreaseTask(state, null)
                CoroutineLauncher.launch(scope, null, null, task, 3)
                return true
            }
        }
    }
}
