/*
 * Continuation that stores the suspended fields of FloatStateAnimations.animate. On resume it
 * stores the result, sets the sign bit of label, and calls animate again, passing itself as the
 * last argument and null or zero for the others.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class FloatStateContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null
    @JvmField
    var label = 0
    @JvmField
    var target: StateSnapshot? = null
    @JvmField
    var progressRef: Ref.FloatRef? = null
    @JvmField
    var progress: Float = 0f


    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        label = label or Int.MIN_VALUE
        return FloatStateAnimations.animate(null, 0f, null, null, null, this)
    }
}
