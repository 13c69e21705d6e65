/*
 * Applies a fixed end value to a view group when an animation ends: mode 0 passes it to
 * TurnCardAnimator.setGroupProgress, any other mode passes it to setGroupAlpha.
 */
package com.google.android.libraries.geo.navcore.turncard.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import java.util.Objects;

/**
 * Applies the final value to a view group when the animation ends.
 *
 * <p>Modes:
 * <p>
 * 0: {@link TurnCardAnimator#setGroupProgress}
 * other: {@link TurnCardAnimator#setGroupAlpha}
 */
final class GroupAnimatorListener extends AnimatorListenerAdapter {
	/**
	 * Only 0 is tested when the animation ends; 1 and every other value select alpha.
	 */
	public final int mode;
	final ViewGroup group;
	final float value;

	public GroupAnimatorListener(TurnCardAnimator animator, ViewGroup group, float value, int mode) {
		this.mode = mode;
		switch (mode) {
			case 1:
				this.group = group;
				this.value = value;
                Objects.requireNonNull(animator);
				return;
			case 0:
			default:
				this.group = group;
				this.value = value;
                Objects.requireNonNull(animator);
				return;
		}
	}

    @Override
	public final void onAnimationEnd(Animator animation) {
		// Android calls onAnimationEnd after a cancel as well, so the end value is applied even
		// when the animation is cut short.
		switch (this.mode) {
			case 0:
				TurnCardAnimator.setGroupProgress(this.group, this.value);
				return;
			default:
				TurnCardAnimator.setGroupAlpha(this.group, this.value);
				return;
		}
	}
}
