/*
 * Adapts a function reference into a two-argument suspend function whose body kind selects. Kind 0
 * renders the receiver's composable content with the given composer and an Int taken from the
 * second argument. Any other kind launches a CollectorAction in the receiver's scope, carrying the
 * duration of the timed value. invoke returns Unit after either call.
 */
package unnamed

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.AdaptedFunctionReference

class SuspendRefAdapter(
    arity: Int,
    boundReceiver: Any?,
    standardOwner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val kind: Int
) : AdaptedFunctionReference(
    arity, boundReceiver, standardOwner,
    name, signature, flags
), Function2<Any?, Any?, Any?>, SuspendFunction {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                (receiver as ComposableLambda).content(
                    p1 as Composer,
                    (p2 as Number).toInt()
                )
            }
            else -> {
                val duration = (p1 as TimedValue<*>).duration
                val continuation = p2 as Continuation<*>
                val w = receiver as CollectorState<*>
                // 3 is the default-argument mask: context and start take their defaults
                launch(w.scope.coroutineScope(), null, null, CollectorAction(w, duration, null), 3)
            }
        }
        return Unit
    }
}
