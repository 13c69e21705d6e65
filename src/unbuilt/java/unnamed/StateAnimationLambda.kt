/*
 * Runs one animation of a SliderController as a suspending call. It first sets the range from the
 * config's rangeProvider, publishes the source value and raises isAnimating. It then animates a
 * copy of the snapshot with a FrameCallback that shares a boolean flag. The flag picks the stop
 * reason, and release undoes the running state on return or cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class StateAnimationLambda(
    private val owner: SliderController,
    private val input: Any?,
    private val source: ValueSource,
    private val duration: Long
)  {
  suspend operator fun invoke(): AnimationResult {
    val owner: SliderController = owner
    val outputRef = Ref.BooleanRef()
    val currentState: StateSnapshot
    try {
      // The unchecked cast lets rangeProvider be called with the untyped input.
      owner.snapshot.range = (owner.config.rangeProvider as Function1<Any?, Range<Any?>>).invoke(input)
      owner.currentValue.value = source.value
      owner.isAnimating.value = true
      val oldState: StateSnapshot = owner.snapshot
      // The copy gets its own range through Errors.copy and Long.MIN_VALUE as its fifth argument,
      // so the animation works on separate state.
      currentState = StateSnapshot(
          oldState.spec,
          oldState.valueState.value,
          Errors.copy(oldState.range),
          oldState.timeNanos,
          Long.MIN_VALUE,
          oldState.enabled
      )
      // outputRef is handed to FrameCallback; if it is true once animate returns, the result
      // reports BoundReached.
      AnimationUtils2.animate(
          currentState, source, duration, FrameCallback(owner, currentState, outputRef)
      )
      val finishReason = if(outputRef.element) {
        StopReason.BoundReached
      } else {
        StopReason.Finished
      }
      // Release runs here and before rethrowing cancellation, so isAnimating ends false on both
      // paths.
      release(owner)
      return AnimationResult(
          data = currentState,
          endReason = finishReason,
          1
      )
    } catch(e: CancellationException) {
      release(owner)
      throw e
    }
  }

  // Resets the range and clears the running state of the controller.
  private fun release(controller: SliderController) {
    controller.snapshot.apply {
      range.reset()
      // Uses the same Long.MIN_VALUE that the copied snapshot gets as its fifth argument.
      timeNanos = Long.MIN_VALUE
      controller.isAnimating.value = false
    }
  }
}
