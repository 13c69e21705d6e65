/*
 * Keeps a view in its container's transition until its animation ends and frames stop polling.
 * getTransformation delegates to the wrapped set until it finishes, then marks it ended and passes
 * itself to ViewTransitionManager.schedule. run, first posted at construction, reposts while
 * frames keep polling, and otherwise ends the view transition.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class ViewTransitionAnimation extends AnimationSet implements Runnable {
    public final ViewGroup container;
    public final View view;
    public boolean animationEnded;
    public boolean viewRemoved;
    public boolean pollRequested = true;

    public ViewTransitionAnimation(Animation realAnimation, ViewGroup container, View view) {
        // false makes child animations keep their own interpolators rather than sharing the set's.
        super(false);
        this.container = container;
        this.view = view;
        addAnimation(realAnimation);
        container.post(this);
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation outTransformation) {
        // Each frame sets the flag, telling run the animation is still being drawn.
        pollRequested = true;
        if (animationEnded) {
            // After the end, returns true for more frames until run has ended the view transition,
            // then false.
            return !viewRemoved;
        }
        if (!super.getTransformation(currentTime, outTransformation)) {
            animationEnded = true;
            ViewTransitionManager.schedule(this, container);
        }
        return true;
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation outTransformation,
                                     float scale) {
        pollRequested = true;
        if (animationEnded) {
            return !viewRemoved;
        }
        if (!super.getTransformation(currentTime, outTransformation, scale)) {
            animationEnded = true;
            ViewTransitionManager.schedule(this, container);
        }
        return true;
    }

    // Keeps reposting itself while the animation runs, then ends the view transition.
    @Override
    public final void run() {
        if (!animationEnded && pollRequested) {
            // Cleared here; if no getTransformation call sets it again before the next run, the
            // transition ends even if the animation has not finished.
            pollRequested = false;
            container.post(this);
        } else {
            container.endViewTransition(view);
            viewRemoved = true;
        }
    }
}
