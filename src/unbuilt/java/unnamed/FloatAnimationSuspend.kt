/*
 * Suspending callable that starts a float animation from the animator's value at frameTime, with a
 * frame block built from result, animator and scope.
 */
package unnamed

import kotlin.jvm.internal.Ref

class FloatAnimationSuspend(private val animator: ValueMapper, private val frameTime: Long, private val result: Ref.FloatRef) {
    suspend operator fun invoke(scope: Scope) {
        AnimationUtils2.animateFloat(animator.valueAt(frameTime), null, block = AnimationFrameBlock(result, animator, scope))
    }
}
