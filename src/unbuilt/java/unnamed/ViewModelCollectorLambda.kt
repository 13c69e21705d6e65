/*
 * When invoked with a scope, launches two coroutines: one built from the source and target, one
 * from the completion handler. It returns the second launch's result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ViewModelCollectorLambda(val viewModel: CollectorViewModel, val source: SourceFlow, val target: TargetState, val onDone: CompletionHandler)  {

    operator fun invoke(scope: CoroutineScope): Any? {
        CoroutineLauncher.launch(scope, null, null, CollectSourceCoroutine(viewModel, source, target, null), 3)
        return CoroutineLauncher.launch(scope, null, null, CollectTargetCoroutine(viewModel, onDone, null), 3)
    }
}
