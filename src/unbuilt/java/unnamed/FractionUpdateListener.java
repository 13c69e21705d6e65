/*
 * On every animation frame, passes the animator's animated fraction to the owner, together with
 * the two views given at construction. The owner decides how both views change.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewTransition owner;
    public final View fromView;
    public final View toView;

    public FractionUpdateListener(ViewTransition owner, View fromView, View toView) {
        this.owner = owner;
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float f = animator.getAnimatedFraction();
        this.owner.applyFraction(this.fromView, this.toView, f);
    }
}
