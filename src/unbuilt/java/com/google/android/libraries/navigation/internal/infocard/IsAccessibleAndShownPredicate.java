/*
 * Yields true only when am.a(context) and the model's S() are both true. Wrapped as
 * IncidentCalloutPromptLayout.compactPredicate, it chooses the 8-unit spacing and feeds
 * IsCompactOrTouchPredicate.
 */
package com.google.android.libraries.navigation.internal.infocard;

import android.content.Context;

import com.google.android.libraries.navigation.internal.viewmodel.am;
import com.google.android.libraries.navigation.internal.viewmodel.bv;
import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.wd.d;

final class IsAccessibleAndShownPredicate implements bv {

  static final IsAccessibleAndShownPredicate instance = new IsAccessibleAndShownPredicate();

  private IsAccessibleAndShownPredicate() {}

  @Override
  public final Object a(cp viewModel, Context context) {
    d model = (d) viewModel;

    // && skips S() when am.a is false. For example, am.a false with S() true gives false.
    return am.a(context) && model.S();
  }
}
