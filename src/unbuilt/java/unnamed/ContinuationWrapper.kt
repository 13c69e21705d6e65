/*
 * Serves as the continuation for a ConnectionSession's suspending call. On resumption it records
 * the result, sets the top bit of resumeState, and calls back into owner.resume with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ContinuationWrapper(
    val owner: ConnectionSession,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var sourceSession: ConnectionSession? = null
    var result: Result<Any?> = Result.success(null)
    var resumeState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.resumeState = this.resumeState or Int.MIN_VALUE
        return owner.resume(this)
    }
}
