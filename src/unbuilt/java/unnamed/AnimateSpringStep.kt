/*
 * Runs once per frame to move the owner's value toward the shared target vector using the owner's
 * spec. It writes the new velocity, value and frame time back into the owner, then reports the
 * step to the callback.
 */
package unnamed

import kotlin.math.roundToLong

/**
 * Advances the animation by one frame and reports how far the value moved.
 */
class AnimateSpringStep(
    val owner: ScrollAnimationState,
    val threshold: Float,
    val onValueChanged: (Float) -> Unit
) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        // The first frame only seeds the timestamp, so the elapsed time it sees is zero.
        if (owner.lastFrameNanos == Long.MIN_VALUE) {
            owner.lastFrameNanos = frameTimeNanos
        }

        val value = owner.value
        val initial = FloatVector(value)
        val target = ScrollAnimationState.targetVector

        // A zero threshold plays the spec to its full duration, which jumps to the end; otherwise
        // the elapsed time is divided by threshold, so 16,000,000 ns with threshold 2 gives
        // 8,000,000.
        val playTime = if (threshold == 0.0f) {
            owner.spec.durationNanos(FloatVector(value), target, owner.velocity)
        } else {
            ((frameTimeNanos - owner.lastFrameNanos) / threshold).roundToLong()
        }
        val newValue = (owner.spec.valueAt(playTime, initial, target, owner.velocity) as FloatVector).value
        owner.velocity = owner.spec.velocityAt(playTime, initial, target, owner.velocity) as FloatVector
        owner.lastFrameNanos = frameTimeNanos
        // The delta is old minus new, so it is positive when the value decreases.
        val delta = owner.value - newValue
        owner.value = newValue

        onValueChanged(delta)
    }
}
