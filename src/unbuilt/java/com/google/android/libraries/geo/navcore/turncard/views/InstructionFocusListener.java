/*
 * Reports each focus change of a step instruction container back to that container, along with an
 * icon state picked from its style and its route mode.
 */
package com.google.android.libraries.geo.navcore.turncard.views;

import android.view.View;

/**
 * Updates the step instruction container with its focus and matching icon state.
 */
final class InstructionFocusListener implements View.OnFocusChangeListener {
  private final TurnCardStepInstructionContainerLayout container;

  public InstructionFocusListener(TurnCardStepInstructionContainerLayout container) {
    this.container = container;
  }

    @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    TurnCardStepInstructionContainerLayout container = this.container;
    // getManeuverIconState throws for a route mode that maps to neither index 0 nor 1.
    container.updateFocus(hasFocus, TurnCardViews.getManeuverIconState(container.style, container.stepOptions.routeMode));
  }
}
