/*
 * Publishes a scrollable list's semantics: a group flag, a key-to-index action, an axis range made
 * from two providers, a viewport-length action, collection info and, only when reverse is true, a
 * scroll-to-index action. initScrollers runs in init, so the lateinit range is set before
 * applySemantics reads it. It must be called again after reverse changes for the action to follow.
 */
package unnamed

import kotlin.reflect.KProperty0

/**
 * Semantics of a scrollable list: axis range, index actions and collection info.
 */
class ScrollableNode(
    var property: KProperty0<*>,
    var state: ScrollSemanticState,
    var reverse: Boolean
) : ModifierNodeBase(), SemanticsContributor {

    /**
     * This is assigned only in initScrollers; reading it earlier throws.
     */
    lateinit var scrollAxisRange: AxisRange
    var scrollAction: ScrollNodeFunction? = null
    val keyIndexAction: ScrollNodeFunction = ScrollNodeFunction(this, 0)

    init {
        initScrollers()
    }

    override fun applySemantics(receiver: SemanticsReceiver) {
        SemanticsKeys.groupFlag.setValue(receiver, true)
        // The receiver must be a SemanticsConfig, or the cast throws.
        val config = receiver as SemanticsConfig
        config.set(SemanticsKeys.keyIndexMapping, keyIndexAction)
        SemanticsKeys.axisRange.setValue(receiver, scrollAxisRange)
        val action = scrollAction
        if (action != null) {
            config.set(ActionKeys.scrollToIndex, LabeledAction(null, action))
        }
        val viewportLength = ScrollNodeProvider(this, 0)
        config.set(ActionKeys.viewportLength, LabeledAction(null, LambdaAdapter(viewportLength, 28)))
        val semanticState = state
        // Vertical lists report the item count as rows, so 10 items give GridInfo(10, 1);
        // horizontal lists give GridInfo(1, 10).
        val info = if (semanticState.isVertical) {
            GridInfo(semanticState.itemSource.itemCount(), 1)
        } else {
            GridInfo(1, semanticState.itemSource.itemCount())
        }
        SemanticsKeys.collectionInfo.setValue(receiver, info)
    }

    override val shouldAutoInvalidate: Boolean = false

    fun initScrollers() {
        scrollAxisRange = AxisRange(ScrollNodeProvider(this, 1), ScrollNodeProvider(this, 2))

        // The scroll action exists only when reverse is true; otherwise it is null and
        // applySemantics leaves it out.
        scrollAction = if (reverse) {
            ScrollNodeFunction(this, 1)
        } else {
            null
        }
    }
}
