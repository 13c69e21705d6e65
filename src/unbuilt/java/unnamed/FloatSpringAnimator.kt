/*
 * Runs a fling as a FlingHandler: performFling goes through animateToFloat to animateTo. animateTo
 * runs a FlingBlock under the default motion scale context and, after the block returns, reports a
 * remaining offset of 0. The companion's animateFling uses the offset and velocity to choose
 * between a pure decay and an animation toward the target. Equality and hashing use only the three
 * constructor values.
 */
package unnamed

import kotlin.math.abs

class FloatSpringAnimator(
    private val animationSource: AnimationSource,
    private val decaySpec: DecaySpec,
    private val animationSpec: TargetAnimationSpec
) : FlingHandler {
    private val motionScale = MotionScales.defaultScale

    suspend fun animateTo(
        scope: FlingScope,
        initialVelocity: Float,
        onRemainingUpdate: (Float) -> Unit
    ): AnimationResult {
        val result = CoroutineHelpers.withContext(
            motionScale,
            FlingBlock(this, initialVelocity, onRemainingUpdate, scope, null)
        ) as AnimationResult
        onRemainingUpdate(0f)
        return result
    }

    suspend fun animateToFloat(
        scope: FlingScope,
        initialVelocity: Float,
        onRemainingUpdate: (Float) -> Unit
    ): Float {
        return animateTo(scope, initialVelocity, onRemainingUpdate).let {
            // A nonzero remaining offset yields the final state's current value as a Float, and a
            // zero remaining offset yields 0.
            if (it.remainingOffset != 0f) (it.state.currentValue() as Number).toFloat() else 0f
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is FloatSpringAnimator &&
            other.animationSpec == animationSpec &&
            other.decaySpec == decaySpec &&
            other.animationSource == animationSource
    }

    override suspend fun performFling(scope: FlingScope, initialVelocity: Float): Float {
        return animateToFloat(scope, initialVelocity, DefaultCallbacks.onRemainingUpdate)
    }

    override fun hashCode(): Int {
        // The hash is (animationSpec * 31 + decaySpec) * 31 + animationSource, built from the same
        // fields that equals compares.
        var r0 = animationSpec.hashCode() * 31
        r0 = (decaySpec.hashCode() + r0) * 31
        return animationSource.hashCode() + r0
    }

    companion object {
        suspend fun animateFling(
            animator: FloatSpringAnimator,
            scope: FlingScope,
            offset: Float,
            initialVelocity: Float,
            offsetUpdater: OffsetUpdater
        ): Any? {
            // A zero offset or a zero velocity returns a state built at once, without running any
            // approach.
            if (abs(offset) == 0f || abs(initialVelocity) == 0f) {
                return AnimationStates.create(offset, initialVelocity, 28)
            }
            val decaySpec = animator.decaySpec
            // Decaying from 0 at initialVelocity gives the distance covered without help. For
            // example, a decayed value of 300 against an offset of 200 picks decay, and against
            // 500 picks the spec.
            val decayed = DecayCalculator(decaySpec.floatSpec).targetValue(
                AnimatedFloat(0f),
                AnimatedFloat(initialVelocity)
            ) as AnimatedFloat
            // Decay alone when it travels at least as far as the offset, otherwise animate to the target.
            val approach = if (abs(decayed.value) >= abs(offset)) DecayLambdas(decaySpec, 8)
                else SpecLambdas(animator.animationSpec, 23)
            val result = approach.approach(scope, offset, initialVelocity, offsetUpdater) as AnimationResult
            return result.state
        }
    }
}
