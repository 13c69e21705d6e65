/*
 * Animator listener with two modes chosen by the constructor: mode 0 updates a ScrollbarHelper
 * when its animation ends, and mode 1 hides a View when its animation ends. Both modes record
 * cancellation in wasCancelled, because Animator calls onAnimationEnd after onAnimationCancel. The
 * end handler uses the flag to skip the finishing step for cancelled runs and resets it for the
 * next run.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewFadeListener extends AnimatorListenerAdapter {
    public final int mode;
    public final Object target;
    public boolean wasCancelled;

    public ViewFadeListener(ScrollbarHelper controller) {
        this.mode = 0;
        this.target = controller;
        this.wasCancelled = false;
    }

    public ViewFadeListener(View view) {
        this.mode = 1;
        this.target = view;
    }

    public final void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 0:
                this.wasCancelled = true;
                return;
            default:
                super.onAnimationCancel(animator);
                this.wasCancelled = true;
                return;
        }
    }

    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                if (this.wasCancelled) {
                    this.wasCancelled = false;
                    return;
                }
                ScrollbarHelper controller = (ScrollbarHelper) this.target;
                // A final animated value of 0 sets state 0 both directly and through setState(0);
                // any other value sets state 2 and redraws hostView.
                if (((Float) controller.animator.getAnimatedValue()).floatValue() == 0.0f) {
                    controller.state = 0;
                    controller.setState(0);
                    return;
                }
                controller.state = 2;
                controller.hostView.invalidate();
                return;
            default:
                super.onAnimationEnd(animator);
                // 4 is View.INVISIBLE, so the hidden view keeps its layout space.
                if (!this.wasCancelled) {
                    ((View) this.target).setVisibility(4);
                }
                this.wasCancelled = false;
                return;
        }
    }
}
