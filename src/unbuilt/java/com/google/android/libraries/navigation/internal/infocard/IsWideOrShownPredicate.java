/*
 * True when am.b(context) or the model's S() is true. As wideScreenPredicate, it drives
 * CalloutVisibilityResolver, IsCalloutShownCheck and IsCalloutShownPredicate.
 */
package com.google.android.libraries.navigation.internal.infocard;

import android.content.Context;

import com.google.android.libraries.navigation.internal.viewmodel.am;
import com.google.android.libraries.navigation.internal.viewmodel.bv;
import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.wd.d;

final class IsWideOrShownPredicate implements bv {

  static final IsWideOrShownPredicate instance = new IsWideOrShownPredicate();

  private IsWideOrShownPredicate() {}

  @Override
  public final Object a(cp viewModel, Context context) {
    d model = (d) viewModel;

    // am.b runs first, and if it is true, S() is not called. With am.b false and S() true, the
    // result is still true.
    return am.b(context) || model.S();
  }
}
