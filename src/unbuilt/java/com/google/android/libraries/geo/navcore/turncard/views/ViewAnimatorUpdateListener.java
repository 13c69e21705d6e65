/*
 * Writes each animation frame's value to a view: mode 0 as group progress, mode 1 as group alpha,
 * and any other mode as Y translation. The ViewGroup constructor takes the mode as given, while
 * the View constructor always uses mode 2.
 */
package com.google.android.libraries.geo.navcore.turncard.views;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

/**
 * Applies the animated value to a view.
 *
 * <p>Modes:
 * <p>
 * 0: {@link TurnCardAnimator#setGroupProgress}
 * 1: {@link TurnCardAnimator#setGroupAlpha}
 * 2: translation on the Y axis
 */
final class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final View view;
	public final int mode;

	public ViewAnimatorUpdateListener(TurnCardAnimator animator, ViewGroup container, int mode) {
		this.mode = mode;
		// The mode is stored unchanged, so passing 2 here makes each update translate the
		// container.
		switch (mode) {
			case 1:
				this.view = container;
                Objects.requireNonNull(animator);
				return;
			case 0:
			default:
				this.view = container;
                Objects.requireNonNull(animator);
				return;

		}
	}

    @Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		switch (this.mode) {
			case 0: {
				// The animated value must be a Float, as ValueAnimator.ofFloat produces; an
				// integer animator makes this cast throw ClassCastException.
				float value = (float) (float) valueAnimator.getAnimatedValue();
				TurnCardAnimator.setGroupProgress((ViewGroup) this.view, value);
				return;
			}
			case 1: {
				float value = (float) (float) valueAnimator.getAnimatedValue();
				TurnCardAnimator.setGroupAlpha((ViewGroup) this.view, value);
				return;
			}
			case 2:
			default: {
				float value = (float) (float) valueAnimator.getAnimatedValue();
				this.view.setTranslationY(value);
				return;
			}
		}
	}

	public ViewAnimatorUpdateListener(TurnCardAnimator animator, View view) {
		this.mode = 2;
		this.view = view;
		Objects.requireNonNull(animator);
	}
}
