/*
 * Keeps a zoom controller in step with a stored zoom flow while a repository block runs on the
 * repository's dispatcher. It then tears down the zoom collector and the lifecycle observer,
 * however the block ends.
 */
package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

class LifecycleSizeSyncLambda(
    private val resultRef: Ref.ObjectRef<*>,
    private val repository: StateHolder2,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: ViewLifecycleObserver,
    private val view: View
) {
    suspend operator fun invoke(scope: HasCoroutineContext) {
        var zoomJob: ParentJob? = null
        try {
            // With no controller in resultRef, the zoom steps are skipped and zoomJob stays null.
            val controller = resultRef.element as ZoomController?
            if (controller != null) {
                val zoomFlow = ZoomPreferences.zoomFlow(view.context.applicationContext)
                // The flow's current value is applied before the collector is launched.
                controller.zoomState.zoom((zoomFlow.value as Number).toFloat())
                zoomJob = CoroutineHelpers.launch(scope, null, null, ZoomStartCoroutine(zoomFlow, controller, null), 3)
            }
            val block = RepositoryBlock(repository, null)
            // The caller's context is taken before switching dispatchers and is handed to the
            // runner.
            val callerContext = CoroutineContexts.extract(coroutineContext)
            CoroutineHelpers.withContext(repository.dispatcher, RepositoryRunner(repository, block, callerContext, null))
        } finally {
            // The zoom collector and the observer only live as long as this coroutine.
            zoomJob?.cancel(null)
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
