/*
 * A continuation that stores the resumed value, sets the sign bit of label, and re-enters
 * owner.execute with itself as the continuation, returning what execute returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

public class StateMachineContinuation2(val owner: SuspendingTask, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.execute(null, null, this)
    }
}
