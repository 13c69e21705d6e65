/*
 * Picks the af.S value for the prompt's animated frame: primaryToken when
 * IncidentCalloutPromptLayout.wideScreenPredicate holds for the model, otherwise c.h().
 */
package com.google.android.libraries.navigation.internal.infocard;

import android.content.Context;

import com.google.android.libraries.navigation.internal.viewmodel.bv;
import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.o.c;
import com.google.android.libraries.navigation.internal.wd.d;

final class CalloutVisibilityResolver implements bv {

  static final CalloutVisibilityResolver instance = new CalloutVisibilityResolver();

  private CalloutVisibilityResolver() {}

  @Override
  public final Object a(cp viewModel, Context context) {
    d model = (d) viewModel;
    // The predicate result is unboxed for the ?: test, so a null result would throw
    // NullPointerException. For example, a model whose S() is true makes the predicate true, and
    // primaryToken is returned.
    return (Boolean) IncidentCalloutPromptLayout.wideScreenPredicate.a(model)
      ? IncidentCalloutPromptLayout.primaryToken
      : c.h();
  }
}
