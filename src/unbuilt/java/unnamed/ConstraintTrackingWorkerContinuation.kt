/*
 * Continuation for a suspended call on a ConstraintTrackingWorker. Each resume stores the result,
 * flags label, and re-enters ConstraintTrackingWorker.b with the worker, three nulls and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.work.impl.workers.ConstraintTrackingWorker
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ConstraintTrackingWorkerContinuation(
    @JvmField val worker: ConstraintTrackingWorker,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null
    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit marks this continuation as being resumed rather than newly created.
        label = label or Integer.MIN_VALUE
        return ConstraintTrackingWorker.b(worker, null, null, null, this)
    }
}
