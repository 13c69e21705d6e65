/*
 * Returns wideScreenPredicate's result for the model, the same value IsCalloutShownCheck gives.
 * The prompt layout uses it to choose between two af.T sets, both ending in bw.d(), on the text
 * column.
 */
package com.google.android.libraries.navigation.internal.infocard;

import android.content.Context;

import com.google.android.libraries.navigation.internal.viewmodel.bv;
import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.wd.d;

final class IsCalloutShownPredicate implements bv {

  static final IsCalloutShownPredicate instance = new IsCalloutShownPredicate();

  private IsCalloutShownPredicate() {}

  @Override
  public final Object a(cp viewModel, Context context) {
    d model = (d) viewModel;
    return (Boolean) IncidentCalloutPromptLayout.wideScreenPredicate.a(model);
  }
}
