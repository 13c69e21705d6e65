/*
 * True when compactPredicate holds or w.e.a(context) is true. IncidentCalloutPromptLayout appends
 * it through af.x to the leading image container.
 */
package com.google.android.libraries.navigation.internal.infocard;

import android.content.Context;

import com.google.android.libraries.navigation.internal.viewmodel.bv;
import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.wd.d;

final class IsCompactOrTouchPredicate implements bv {

  static final IsCompactOrTouchPredicate instance = new IsCompactOrTouchPredicate();

  private IsCompactOrTouchPredicate() {}

  @Override
  public final Object a(cp viewModel, Context context) {
    d model = (d) viewModel;

    // compactPredicate's result is unboxed, so it must not be null. When it is true, w.e.a is
    // never called.
    return ((Boolean) IncidentCalloutPromptLayout.compactPredicate.a(model)
      || com.google.android.libraries.navigation.internal.w.e.a(context));
  }
}
