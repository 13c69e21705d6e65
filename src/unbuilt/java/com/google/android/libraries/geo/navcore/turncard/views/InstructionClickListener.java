/*
 * Forwards a click on a step instruction container to every step click listener of a card
 * container layout, passing the container's step index.
 */
package com.google.android.libraries.geo.navcore.turncard.views;

import android.view.View;

import com.google.android.libraries.navigation.internal.vk.a$a;

import java.util.Iterator;

/**
 * Passes the index of the clicked step to the step click listeners of the container layout.
 */
final class InstructionClickListener implements View.OnClickListener {
  private final TurnCardStepInstructionContainerLayout container;
  private final TurnCardCallbacks listener;

  public InstructionClickListener(TurnCardStepInstructionContainerLayout container, TurnCardCallbacks listener) {
    this.container = container;
    this.listener = listener;
  }

    @Override
  public final void onClick(View view) {
          TurnCardStepInstructionContainerLayout container = this.container;
          // The index stays 0 when the container has no step, so a click on an empty container
          // reports index 0.
          int index = 0;

          if (container.step != null) {
              index = container.stepOptions.stepIndex;
          }

          // The listener must be a TurnCardContainerLayout; any other TurnCardCallbacks
          // implementation makes this cast throw ClassCastException.
          TurnCardContainerLayout layout = (TurnCardContainerLayout)this.listener;
    Iterator iterator = layout.stepClickListeners.iterator();

    while(iterator.hasNext()) {
      ((a$a)iterator.next()).a(index);
    }
  }
}
