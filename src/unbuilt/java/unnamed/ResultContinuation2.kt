/*
 * A continuation whose invokeSuspend stores the resumed value in result, sets the sign bit of
 * label, and calls CoroutineScopeFactory.await again with itself, returning that call's result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ResultContinuation2(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var resultRef: Ref.ObjectRef<Any?>? = null
    var owner: ContinuationOwnerRef? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(value: Any?): Any? {
        result = value
        label = label or Integer.MIN_VALUE
        return CoroutineScopeFactory.await(null, this)
    }
}
