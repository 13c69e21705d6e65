package unnamed

import kotlin.jvm.internal.Ref

private suspend fun stateObserverLambda(
    currentState: Ref.ObjectRef<ResultScreenState?>,
    viewModel: CollectorState,
    onLoaded: (LoadedState) -> Unit,
) {
    // Keeps pulling states until an empty or idle state is reached
    while (true) {
        val state = currentState.element
        if (state is EmptyState || state is IdleState) {
            return
        }
        if (state is LoadedState) {
            // Only loaded states reach the callback; other non-terminal states are skipped
            // silently.
            onLoaded(state)
        }
        currentState.element = (viewModel.stateProvider ?: return).awaitNextState()
    }
}
