/*
 * Holds a step, its display state and a hint until an animation ends, then applies all three to
 * the instruction container through setStep.
 */
package com.google.android.libraries.geo.navcore.turncard.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.libraries.navigation.internal.tg.ax;
import com.google.android.libraries.navigation.internal.tg.az;

import java.util.Objects;

/**
 * Sets the new step on the instruction container when the animation ends.
 */
final class StepChangeAnimatorListener extends AnimatorListenerAdapter {
	/**
	 * The fields are final and set at construction, so the step applied is the one known when the
	 * animation was set up, not any step set while it runs.
	 */
	final TurnCardStepInstructionContainerLayout layout;
	final az step;
	final StepDisplayState maneuver;
    final ax hint;

	public StepChangeAnimatorListener(TurnCardAnimator animator, TurnCardStepInstructionContainerLayout layout, az step, StepDisplayState maneuver, ax hint) {
		this.layout = layout;
		this.step = step;
		this.maneuver = maneuver;
        this.hint = hint;
        Objects.requireNonNull(animator);
	}

    @Override
    public final void onAnimationEnd(Animator animator) {
        StepDisplayState maneuver = this.maneuver;
        ax hint = this.hint;
        this.layout.setStep(this.step, maneuver, hint);
    }
}
