/*
 * Suspend lambda that passes its uri to the owner's uriHandler and finishes with Unit; invoke
 * builds a fresh copy through create and starts it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import android.net.Uri
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class UriSendLambda(
    val owner: UriSource,
    val uri: Uri,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return UriSendLambda(owner, uri, completion as Continuation<Any?>?)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as TaskScope, completion as Continuation<*>) as UriSendLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val obj = COROUTINE_SUSPENDED
        // Label 0 is the first run and 1 a resume after handleUri suspended; on resume the call is
        // not repeated and Unit is returned. Any other label throws.
        if (this.label != 0) {
            if (this.label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        } else {
            val handler = this.owner.uriHandler
            this.label = 1
            if (handler.handleUri(this.uri, this) === obj) {
                return obj
            }
        }
        return Unit
    }
}
