/*
 * Holds two actions on one HostLayout, picked by field. 0 detaches all child views and, when the
 * owner is a CallCanceller, first queues a ViewCallbackTask on it. Any other value routes a
 * MotionEvent into the layout and returns whether it was handled.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda

class ViewActionLambda(
    @JvmField val `$this_provideDelegate`: HostLayout,
    @JvmField val field: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.field) {
            0 -> {
                val owner = p1 as NodeOwner?
                val f: CallCanceller? = if (owner is CallCanceller) owner else null
                val group: ViewGroup = `$this_provideDelegate`
                if (f != null) {
                    val task = ViewCallbackTask(f, group, 2)
                    val callbacks = f.pendingCallbacks
                    // The task is added only when the list holds no element equal to it, so
                    // repeated calls do not stack duplicates.
                    if (callbacks.indexOf(task) < 0) {
                        callbacks.add(task)
                    }
                }
                // This runs even for a null or non-CallCanceller owner, and it skips the layout
                // request that removeAllViews would make.
                group.removeAllViewsInLayout()
                return Unit
            }

            else -> {
                val event = p1 as MotionEvent
                val view: View = `$this_provideDelegate`
                // Pointer actions (down through pointer-up) go through touch dispatch, the rest through generic motion.
                val dispatched = when (event.actionMasked) {
                    0, 1, 2, 3, 4, 5, 6 -> view.dispatchTouchEvent(event)
                    else -> view.dispatchGenericMotionEvent(event)
                }
                // The Boolean from dispatch is returned boxed as Any?.
                return dispatched
            }
        }
    }
}
