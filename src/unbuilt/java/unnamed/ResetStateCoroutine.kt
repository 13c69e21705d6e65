package unnamed

/**
 * Resets the controller's running state and sets its value from [target].
 *
 * @param target The value to set after passing it through [SliderController.clamp]
 */
suspend fun resetStateCoroutine(controller: SliderController, target: AnimValue) {
            controller.state.velocity.reset()
            // Long.MIN_VALUE is stored as the finish time on every reset.
            controller.state.finishedTimeNanos = Long.MIN_VALUE
            controller.running.setValue(false)
            // The value and the target receive the same clamped result, so they match after the
            // reset.
            val clamped = SliderController.clamp(controller, target)
            controller.state.valueState.setValue(clamped)
            controller.targetValue.setValue(clamped)
        }
