/*
 * Sends an accessibility event to the view it is given and reads nothing from the model.
 * IncidentCalloutPromptLayout stores the shared instance in its appear animation's g field.
 */
package com.google.android.libraries.navigation.internal.infocard;

import android.view.View;

import com.google.android.libraries.navigation.internal.viewmodel.ad;
import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.wd.d;

final class FocusEventAction implements ad {

  static final FocusEventAction instance = new FocusEventAction();

  private FocusEventAction() {
  }

  @Override
  public final void a(View view, cp viewModel) {
    // The cast still runs, so a model that isn't a d throws ClassCastException before the event is
    // sent.
    d model = (d) viewModel;
    // AccessibilityEvent.TYPE_VIEW_FOCUSED
    view.sendAccessibilityEvent(8);
  }
}
