/*
 * Starts a fling: a velocity value is built from the mapper's scroll axis and the given duration.
 * If a fling handler exists and the host can move either way, the handler receives that value with
 * a FlingAction. Otherwise a FlingAction runs it directly on the current continuation.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun CollectorState.fling(duration: Long) {
    val flingOwner = this

    val mapperRef = flingOwner.mapper
    val flingOrientation = mapperRef.orientation
    // A horizontal axis passes 1 and any other axis passes 2, with both starting components at 0.
    val mapEvent = VelocityOps.forAxis(
        when (flingOrientation) {
            ScrollAxis.Horizontal -> 1
            else                  -> 2
        },
        0.0f, 0.0f, duration)

    val action = FlingAction(mapperRef, null)
    val controller = mapperRef.flingHandler
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        if (controller != null && (mapperRef.host.canMoveForward() || mapperRef.host.canMoveBackward())) {
            (controller as DefaultFlingHandler).dispatchFling(mapEvent, action, continuation)
        } else {
            // no handler: run the fling step directly with the computed value
            val step = FlingAction(action.mapper, continuation)
            step.velocity = mapEvent
            step.invokeSuspend(Unit)
        }
    }
}
