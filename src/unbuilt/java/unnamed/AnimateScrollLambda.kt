/*
 * Scrolls to an item by first snapping near it when it is off-screen and far enough away, then
 * animating a bound-clamped scroll over the rest.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Scrolls (with an animation) to the item with index [index].
 */
suspend fun AnimateScrollLambda(scope: ScrollScopeHandle, state: ScrollableListState, index: Int, offset: Float, animationSpec: ScrollAnimationSpec) {
    val layoutScope = StateScrollScope(scope, state)
    val onTargetIndex = StateIndexAction(state, 7)
    val threshold = ScrollAnimationDefaults.threshold
    onTargetIndex.invoke(layoutScope, index)
    val forward = index > state.firstVisibleIndex
    // Items on screen, counting both ends; e.g. first visible 10 and last 14 give 5.
    val visibleCount = (state.layoutInfo().visibleItems.last() as MeasuredItem).index - state.firstVisibleIndex + 1
    // Jump near the target first when it lies at least three items outside the visible range
    if ((forward && index > (state.layoutInfo().visibleItems.last() as MeasuredItem).index || !forward && index < state.firstVisibleIndex) &&
        abs(index - state.firstVisibleIndex) >= 3
    ) {
        val snapIndex = if (forward) {
            // Lands one screen short of the target but never before the current first item; e.g.
            // first 10, five visible, target 30 gives 25.
            maxOf(index - visibleCount, state.firstVisibleIndex)
        } else {
            minOf(visibleCount + index, state.firstVisibleIndex)
        }
        state.snapTo(0f / state.itemSize(), true, snapIndex)
    }
    val itemsToScroll = index - state.currentIndex()
    val distance = (state.itemSize() * itemsToScroll - state.scrollPosition.offsetFraction() * state.itemSize() + 0).roundToInt()
    // Clamps the absolute destination to the scroll bounds, turns it back into a delta, then adds
    // the caller's offset.
    val target = ((absoluteScrollOffset(state) + distance).coerceIn(state.minScrollOffset, state.maxScrollOffset) - absoluteScrollOffset(state)).toInt() + offset
    val previousValue = Ref.FloatRef()
    val block = ScrollDeltaBlock(previousValue, layoutScope)
    animateScroll(target, animationSpec, block)
}
