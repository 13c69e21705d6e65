/*
 * The kind picks the behaviour. Kind 0 gets a snapshot for a snapshot kind through the delegate
 * and records its id as open. Every other kind turns a Number into a Long before calling the
 * delegate.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ChainedTransformLambda(
    private val kind: Int,
    private val delegate: Function1<*, *>,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                value as SnapshotKind
                val result = (delegate as Function1<SnapshotKind, Snapshot>).invoke(value)
                // openSnapshots is read and replaced under SnapshotKt.lock, so the update acts as
                // one step for other holders of that lock.
                synchronized(SnapshotKt.lock) {
                    SnapshotKt.openSnapshots = SnapshotKt.openSnapshots.withId(result.id)
                }
                result
            }
            else -> {
                // An Int 7 and a Double 7.9 both arrive at the delegate as 7L.
                val i = value as Number
                (delegate as Function1<Long, Any?>).invoke(i.toLong())
            }
        }
    }
}
