/*
 * One class with two behaviors chosen by the constructor through kind. With a toolbar target,
 * start shows the toolbar, and advance applies the visibility stored in mIndex unless cancel came
 * first. With a TransitionSteps target, mCanceled marks that the start has already been reported,
 * so onTransitionStart fires only once. In that mode mIndex counts finished steps, and reaching
 * the step count fires onTransitionEnd and resets the counters.
 */
package unnamed;

public final class StepTransitionListener extends StepTransition {
    // 0: toggles the toolbar visibility, 1: counts finished steps of a transition set
    public final int kind;
    public boolean mCanceled;
    public int mIndex;
    public final Object mTarget;

    /**
     * Here mIndex holds the visibility to apply when the transition advances.
     */
    public StepTransitionListener(ToolbarWidgetWrapper toolbarWidgetWrapper, int i) {
        this.kind = 0;
        this.mTarget = toolbarWidgetWrapper;
        this.mIndex = i;
        this.mCanceled = false;
    }

    @Override // unnamed.StepTransition
    public final void advanceTransition() {
        switch (this.kind) {
            case 0:
                if (!this.mCanceled) {
                    ((ToolbarWidgetWrapper) this.mTarget).toolbar.setVisibility(this.mIndex);
                    return;
                }
                return;
            default:
                // For example, with 3 steps the third call makes mIndex 3, which equals the size
                // and ends the run.
                int i = this.mIndex + 1;
                this.mIndex = i;
                TransitionSteps transitionSteps = (TransitionSteps) this.mTarget;
                if (i == transitionSteps.steps.size()) {
                    TransitionCallback transitionCallback = transitionSteps.callback;
                    if (transitionCallback != null) {
                        transitionCallback.onTransitionEnd();
                    }
                    // Resetting both fields lets the same listener count a later run from the
                    // beginning.
                    this.mIndex = 0;
                    this.mCanceled = false;
                    transitionSteps.running = false;
                    return;
                }
                return;
        }
    }

    @Override // unnamed.StepTransition
    public void cancelTransition() {
        switch (this.kind) {
            case 0:
                // Only the toolbar mode reacts to cancel.
                this.mCanceled = true;
                return;
            default:
                return;
        }
    }

    @Override // unnamed.StepTransition
    public final void startTransition() {
        switch (this.kind) {
            case 0:
                ((ToolbarWidgetWrapper) this.mTarget).toolbar.setVisibility(0);
                return;
            default:
                // In this mode mCanceled means the start has already been reported; it is cleared
                // when the last step finishes.
                if (!this.mCanceled) {
                    this.mCanceled = true;
                    TransitionCallback transitionCallback = ((TransitionSteps) this.mTarget).callback;
                    if (transitionCallback != null) {
                        transitionCallback.onTransitionStart();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Builds the step-counting mode, starting with zero steps finished and no start reported.
     */
    public StepTransitionListener(TransitionSteps transitionSteps) {
        this.kind = 1;
        this.mTarget = transitionSteps;
        this.mCanceled = false;
        this.mIndex = 0;
    }
}
