/*
 * Per-frame callback that turns a frame time into a FrameScope, built from the target's snapshot
 * and value. It hands that scope to AnimationUtils2.applyFrame, and only then publishes it through
 * the shared $result reference.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class FrameUpdateLambda(
    @JvmField val `$result`: Ref.ObjectRef<Any?>,
    @JvmField val `$args`: Any?,
    @JvmField val `$target`: ExpiryPolicy,
    @JvmField val `$effect`: Range,
    @JvmField val `$context`: StateSnapshot,
    @JvmField val `$delta`: Float,
    @JvmField val `$resumeWhenFinished`: Function1<Any?, Unit>
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // p1 must be a Number, or the cast throws ClassCastException. The one converted time fills
        // both time arguments of FrameScope.
        val frameTime = (p1 as Number).toLong()
        val target = `$target`
        val snapshot = target.snapshot()
        val value = target.value()
        val context = `$context`
        val onUpdate = StateLambda(context, 0)
        val effect = `$effect`
        val args = `$args`
        val scope = FrameScope(args, snapshot, effect, frameTime, value, frameTime, onUpdate)
        AnimationUtils2.applyFrame(scope, frameTime, `$delta`, `$target`, `$context`, `$resumeWhenFinished`)
        `$result`.element = scope
    }
}
