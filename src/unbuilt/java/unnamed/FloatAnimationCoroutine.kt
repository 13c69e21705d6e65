/*
 * Delegates a float animation to the record's controller, which must be a SliderController.
 */
package unnamed

suspend fun ConfigRecord.animateFloat(initialValue: Float, animationSpec: MotionSpec) {
    (controller as SliderController)
        .animateTo(initialValue, animationSpec)
}
