package com.google.android.libraries.geo.navcore.turncard.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;
import java.util.Optional;

/**
 * Listener run at the end of an animation.
 *
 * <p>Modes:
 * <p>
 * 0: sets the visibility of the next step container and resets its animated values
 * 1: sets the translation on the Y axis of a view
 */
final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
	final Object target;
	public final int mode;
	/**
	 * In mode 1 this holds a Y translation in pixels, not a visibility constant.
	 */
	final int visibility;

	public VisibilityAnimatorListener(TurnCardAnimator animator, int visibility) {
		this.mode = 0;
		this.visibility = visibility;
        Objects.requireNonNull(animator);
		this.target = animator;
	}

    @Override
	public final void onAnimationEnd(Animator animation) {
		switch (this.mode) {
			case 0: {
				// nextStepContainer must be present here; Optional.get throws
				// NoSuchElementException otherwise.
				Optional optional = ((TurnCardAnimator) this.target).nextStepContainer;
				((TurnCardNextStepInstructionContainerLayout) optional.get()).setVisibility(this.visibility);
				float target;
				// After the visibility change, alpha goes back to 1, progress to 0 and Y
				// translation to 0, so the next animation starts from rest.
				TurnCardAnimator.setGroupAlpha((ViewGroup) optional.get(), 1.0F);
                target = 0.0F;
                TurnCardAnimator.setGroupProgress((ViewGroup) optional.get(), target);
				((TurnCardNextStepInstructionContainerLayout) optional.get()).setTranslationY(0.0F);
				return;
			}
			case 1:
			default: {
				((View) this.target).setTranslationY((float) this.visibility);
				return;
			}
		}
	}

	public VisibilityAnimatorListener(TurnCardAnimator animator, View view, int visibility) {
		this.mode = 1;
        this.target = view;
        this.visibility = visibility;
        Objects.requireNonNull(animator);
	}
}
