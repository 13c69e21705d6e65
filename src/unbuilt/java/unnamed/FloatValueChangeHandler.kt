/*
 * Runs on each step: it takes the owner's next pending pointer event, consumes it, adds it to the
 * accumulated drag info and maps the new position to one axis float. It flags a change when that
 * float differs from the value passed in, and returns whether an event was found.
 */
package unnamed

import kotlin.jvm.internal.Ref

class FloatValueChangeHandler(
    val owner: PointerDragState,
    val valueRef: Ref.ObjectRef<DragInfo?>,
    val floatRef: Ref.FloatRef,
    val timer: ValueMapper,
    val changedRef: Ref.BooleanRef
) :
    Function1<Float, Boolean> {
    override fun invoke(new: Float): Boolean {

        val currentDragPosition = PointerDragState.nextEvent(owner.pendingEvents)
        if (currentDragPosition != null) {
            owner.consume(currentDragPosition)
            // valueRef must already hold a value, or the !! throws.
            valueRef.element = valueRef.element!!.plus(currentDragPosition)
            floatRef.element = timer.axisValue(timer.singleAxis(valueRef.element!!.position))
            changedRef.element = !FloatChecks.isZero(floatRef.element - new)
        }
        return currentDragPosition != null
    }
}
