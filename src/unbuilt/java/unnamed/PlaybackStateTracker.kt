/*
 * Tracks per-item flags for an ItemList owner and keeps two counters, activeCount and
 * startedCount, that roll up through the parent chain. Each flag setter changes its counter only
 * while the other flag of its pair is false. A counter change reaches the parent only when the
 * counter crosses zero, so a parent's count includes how many of its children are non-zero.
 * updateState copies pending values from stateTracker and appComponent and asks the parent to
 * remeasure or relayout.
 */
package unnamed

class PlaybackStateTracker(val owner: ItemList) {
    val stateTracker: StateTracker
    var startedCount = 0
    var activeCount = 0
    var isActive = false
    var isMuted = false
    var isLoaded = false
    var isError = false
    var isEnded = false
    var bufferCount = 0
    var retryCount = 0
    var isVisible = false
    var isBackground = false
    var isPaused = false
    var isBuffering = false
    var appComponent: AppComponent? = null
    var state: PlaybackState = PlaybackState.Idle

    init {
        this.stateTracker = StateTracker(this)
    }

    fun getSettings(): PlaybackSettings {
        return this.owner.chain.settings
    }

    /**
     * The parent is told only on a zero crossing: going from 0 to 2 adds 1 to the parent, 2 to 1
     * changes nothing, and 1 to 0 subtracts 1. The parent passes the change upward by the same
     * rule.
     */
    fun setActiveCount(count: Int) {
        val prevCount = this.activeCount
        this.activeCount = count
        if ((prevCount == 0) != (count == 0)) {
            owner.parent()?.tracker?.let {
                if (count == 0) {
                    it.setActiveCount(it.activeCount - 1)
                } else {
                    it.setActiveCount(it.activeCount + 1)
                }
            }
        }
    }

    /**
     * Applies the same zero-crossing rule to startedCount.
     */
    fun setStartedCount(count: Int) {
        val prevCount = this.startedCount
        this.startedCount = count
        if ((prevCount == 0) != (count == 0)) {
            owner.parent()?.tracker?.let {
                if (count == 0) {
                    it.setStartedCount(it.startedCount - 1)
                } else {
                    it.setStartedCount(it.startedCount + 1)
                }
            }
        }
    }

    public fun setMuted(muted: Boolean) {
        // This toggles isBackground and counts only while isVisible is false; setting the same
        // value again does nothing.
        if (this.isBackground != muted) {
            this.isBackground = muted
            if (muted && !this.isVisible) {
                setActiveCount(this.activeCount + 1)
            } else if (!muted && !this.isVisible) {
                setActiveCount(this.activeCount - 1)
            }
        }
    }

    public fun setVisible(visible: Boolean) {
        if (this.isVisible != visible) {
            this.isVisible = visible
            // Together with setMuted, this lets each of the two flags change activeCount only
            // while the other one is false.
            if (visible && !this.isBackground) {
                setActiveCount(this.activeCount + 1)
            } else if (!visible && !this.isBackground) {
                setActiveCount(this.activeCount - 1)
            }
        }
    }

    public fun setBuffering(buffering: Boolean) {
        if (this.isBuffering != buffering) {
            this.isBuffering = buffering
            // buffering and paused form the same kind of pair for startedCount.
            if (buffering && !this.isPaused) {
                setStartedCount(this.startedCount + 1)
            } else if (!buffering && !this.isPaused) {
                setStartedCount(this.startedCount - 1)
            }
        }
    }

    public fun setPaused(paused: Boolean) {
        if (this.isPaused != paused) {
            this.isPaused = paused
            if (paused && !this.isBuffering) {
                setStartedCount(this.startedCount + 1)
            } else if (!paused && !this.isBuffering) {
                setStartedCount(this.startedCount - 1)
            }
        }
    }

    public fun updateState() {
        val stateTracker = this.stateTracker
        val sizeState = stateTracker.lastValue
        val tracker = stateTracker.tracker

        // Runs only if stateTracker is pending and either already holds a value or the settings
        // now supply one; pending is cleared first, so calling again does nothing.
        if ((sizeState != null || tracker.getSettings().currentValue() != null) && stateTracker.pending) {
            stateTracker.pending = false
            stateTracker.lastValue = tracker.getSettings().currentValue()
            owner.parent()?.let {
                ItemList.requestRemeasure(it, false, 7)
            }
        }

        val desktopHeaderState = appComponent ?: return
        val desktopTabState = desktopHeaderState.lastValue
        val tracker2 = desktopHeaderState.tracker
        // With no stored value and no current delegate value there is nothing to copy; a null
        // delegate() throws.
        if (desktopTabState == null) {
            val delegate = tracker2.getSettings().delegate()!!
            if (delegate.settings.currentValue() == null) {
                return
            }
        }

        if (desktopHeaderState.pending) {
            desktopHeaderState.pending = false
            desktopHeaderState.lastValue = tracker2.getSettings().delegate()!!.settings.currentValue()
            // A lookahead root asks its parent to remeasure, and any other owner asks only for a
            // relayout.
            if (CoroutineBridge.isLookaheadRoot(owner)) {
                owner.parent()?.let {
                    ItemList.requestRemeasure(it, false, 7)
                }
            } else {
                owner.parent()?.let {
                    ItemList.requestRelayout(it, false, 7)
                }
            }
        }
    }
}
