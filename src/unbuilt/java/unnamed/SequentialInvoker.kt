/*
 * One-argument function whose tag picks the behaviour: tag 0 builds an ObservedSnapshot with a
 * newly reserved id, other tags call first then second on the same argument.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class SequentialInvoker(val first: (Any?) -> Any?, val second: (Any?) -> Any?, val tag: Int) : Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(v: Any?): Any? {
        when (tag) {
            0 -> {
                val invalid = v as SnapshotInvalidSet
                // Reserve the next id under the registry lock
                val l = synchronized(SnapshotRegistry.lock) {
                    val id = SnapshotRegistry.counter
                    SnapshotRegistry.counter = id + 1
                    id
                }
                val snapshot = ObservedSnapshot(l, invalid, first, second)
                return snapshot
            }

            else -> {
                first.invoke(v)
                second.invoke(v)
                return Unit
            }
        }
    }
}
