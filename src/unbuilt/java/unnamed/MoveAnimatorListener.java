/*
 * Listener for one item move animation in the item animator. It reports the start of the move and
 * undoes any partial translation when the move is cancelled. On end it detaches itself, reports
 * completion and removes the holder from the running moves before checking whether all animations
 * have finished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class MoveAnimatorListener extends AnimatorListenerAdapter {
    public final DefaultItemAnimator animator;
    public final androidx.recyclerview.widget.i holder;
    public final int deltaX;
    public final View view;
    public final int deltaY;
    public final ViewPropertyAnimator viewAnimator;

    public MoveAnimatorListener(
            DefaultItemAnimator animator,
            androidx.recyclerview.widget.i holder,
            int deltaX,
            View view,
            int deltaY,
            ViewPropertyAnimator viewAnimator) {
        this.animator = animator;
        this.holder = holder;
        this.deltaX = deltaX;
        this.view = view;
        this.deltaY = deltaY;
        this.viewAnimator = viewAnimator;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Only axes that moved were translated, so only those are reset; a cancel is followed by
        // an end call, which does the bookkeeping.
        if (deltaX != 0) {
            view.setTranslationX(0.0f);
        }
        if (deltaY != 0) {
            view.setTranslationY(0.0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The view's property animator is reused, so clearing the listener stops this instance
        // from firing for later animations.
        viewAnimator.setListener(null);
        DefaultItemAnimator animator = this.animator;
        androidx.recyclerview.widget.i holder = this.holder;
        animator.dispatchMoveFinished(holder);
        // Removal must come before the done check, or this holder would still count as running.
        animator.mMoveAnimations.remove(holder);
        animator.dispatchFinishedWhenDone();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        animator.dispatchMoveStarting(holder);
    }
}
