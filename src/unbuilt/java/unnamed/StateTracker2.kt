/*
 * Base for trackers that hold one current state and notify listeners when it changes; subclasses
 * supply starting, stopping and reading of the state. Under the lock, updateState ignores equal
 * values, then snapshots the listeners and posts a TaskDispatcher to the task executor.
 */
package unnamed

import android.content.Context
import java.util.LinkedHashSet

abstract class StateTracker2(context: Context, val taskExecutor: ProviderFactory3) {

    val appContext: Context = context.applicationContext
    val listeners = LinkedHashSet<Any?>()
    val lock = Any()
    var currentState: Any? = null

    abstract fun startTracking()

    abstract fun stopTracking()

    abstract fun readCurrentState(): Any?

    fun updateState(newState: Any?) {
        synchronized(lock) {
            val old = currentState
            // A null current state always counts as changed, so the first update notifies
            // listeners even when the new value is null.
            if (old == null || !old.equals(newState)) {
                currentState = newState
                // Listeners are copied under the lock, so the dispatched task sees a fixed set
                // even if listeners change later.
                val copy = ListUtils.toList(listeners)
                (taskExecutor.executor as QueueExecutor).execute(TaskDispatcher(copy, this, 8))
            }
        }
    }
}
