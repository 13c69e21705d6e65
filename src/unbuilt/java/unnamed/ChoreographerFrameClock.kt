package unnamed

import android.view.Choreographer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext

/**
 * Frame clock that waits for frames of [choreographer].
 *
 * @param choreographer A Choreographer instance to use with the frame clock
 * @param dispatcher Optional dispatcher whose frame callbacks are used when it shares the same choreographer
 */
class ChoreographerFrameClock(
    private val choreographer: Choreographer,
    private val dispatcher: AndroidUiDispatcher?
) : MonotonicFrameClock {
    override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R {
        // Falls back to the calling coroutine's dispatcher when none was supplied.
        val dispatcher = dispatcher ?: coroutineContext[ContinuationInterceptor] as? AndroidUiDispatcher
        return suspendCancellableCoroutine { co ->
            val callback = FrameCallbackWrapper(co, this, onFrame)
            // Posts straight to the choreographer unless the dispatcher drives this same
            // choreographer. In that case the wrapper joins the dispatcher's pending batch.
            if (dispatcher == null || dispatcher.choreographer != choreographer) {
                choreographer.postFrameCallback(callback)
                co.invokeOnCancellation {
                    choreographer.removeFrameCallback(callback)
                }
            } else {
                synchronized(dispatcher.lock) {
                    dispatcher.pendingFrameCallbacks.add(callback)
                    // Only the first waiter posts the dispatcher's frame callback. Later waiters
                    // just join the pending list while the flag is set.
                    if (!dispatcher.postedFrameCallback) {
                        dispatcher.postedFrameCallback = true
                        dispatcher.choreographer.postFrameCallback(dispatcher.frameCallback)
                    }
                }
                // Removal takes the same lock, so a cancelled waiter leaves the pending batch.
                co.invokeOnCancellation {
                    synchronized(dispatcher.lock) {
                        dispatcher.pendingFrameCallbacks.remove(callback)
                    }
                }
            }
        }
    }
}
