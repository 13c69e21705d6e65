/*
 * A suspend lambda of two arguments that logs a debug message naming controller each time it runs,
 * then returns Unit. invoke casts its arguments, builds a fresh copy bound to the given
 * continuation through create, and runs its body at once; the first argument is never read.
 */
package unnamed

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class ConstraintsChangedAction(
    @JvmField val controller: ConstraintsController<*>,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> =
        ConstraintsChangedAction(controller, continuation as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as ConstraintsState?, p2 as Continuation<*>) as ConstraintsChangedAction)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        Logger.get().debug(ConstraintsTracking.TAG, "Constraints changed for $controller")
        return Unit
    }
}
