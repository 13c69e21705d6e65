/*
 * Runs a decay animation that starts from initialValue and returns the value the animation
 * reached.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs

suspend fun animateScale(pixels: DelegatingHolder, initialValue: Float, targetValue: ScrollSession): Float {
    // Values with a magnitude of 1 or less, and NaN, return at once with no animation: 0.5 comes
    // back as 0.5.
    if (!(abs(initialValue) > 1f)) return initialValue
    val anim = Ref.FloatRef().apply { element = initialValue }
    val animLambda = Ref.FloatRef()
    val animation = EmptyBytes.createState(0f, initialValue, 28)
    try {
        AnimationUtils2.animateDecay(
            animation,
            pixels.delegate as FlingDecay,
            false,
            ScrollFrameHandler(animLambda, targetValue, anim, pixels)
        )
    } catch (e: CancellationException) {
        // If the animation is cancelled, the result becomes the animation's current value, so the
        // caller gets the point where it stopped.
        anim.element = (animation.currentValue() as Number).toFloat()
    }
    return anim.element
}
