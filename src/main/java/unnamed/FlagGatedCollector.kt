package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class FlagGatedCollector<T>(
    @JvmField val hasEmitted: Ref.BooleanRef,
    @JvmField val downstream: FlowCollector<T>,
    @JvmField val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Once the gate is open, the predicate is never evaluated again. The flag lives in a
        // shared Ref, so its state outlives this call.
        if (hasEmitted.element) {
            downstream.emit(value)
            return
        }
        // Values are dropped while the predicate holds; the first one that fails it opens the gate
        if (predicate(value)) {
            return
        }
        hasEmitted.element = true
        downstream.emit(value)
    }
}
