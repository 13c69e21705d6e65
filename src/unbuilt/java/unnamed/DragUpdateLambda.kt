/*
 * Per-frame callback: converts the frame time to a Long and passes it to
 * AnimationUtils2.applyFrame with the fixed bounds, source, target and result callback.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class DragUpdateLambda(
    private val resultRef: Ref.ObjectRef<Any?>,
    private val bounds: Float,
    private val source: ExpiryPolicy,
    private val target: StateSnapshot,
    private val onResult: Function1<Any?, Any?>,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(frame: Any?): Any? {
        val frameTime = (frame as Number).toLong()
        // resultRef.element must hold a FrameScope before the first frame. If it is null, the !!
        // throws NullPointerException.
        AnimationUtils2.applyFrame(
            resultRef.element!! as FrameScope,
            frameTime,
            bounds,
            source,
            target,
            onResult
        )
        return Unit
    }
}
