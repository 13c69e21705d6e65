/*
 * Returns wideScreenPredicate's result for the model, so it always agrees with
 * IsCalloutShownPredicate. The prompt layout uses it to choose between two af.T sets on the
 * dismiss button's column.
 */
package com.google.android.libraries.navigation.internal.infocard;

import android.content.Context;

import com.google.android.libraries.navigation.internal.viewmodel.bv;
import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.wd.d;

final class IsCalloutShownCheck implements bv {

  static final IsCalloutShownCheck instance = new IsCalloutShownCheck();

  private IsCalloutShownCheck() {}

  @Override
  public final Object a(cp viewModel, Context context) {
    d model = (d) viewModel;
    // Casting to Boolean does not unbox, so a null predicate result passes through as null.
    return (Boolean) IncidentCalloutPromptLayout.wideScreenPredicate.a(model);
  }
}
