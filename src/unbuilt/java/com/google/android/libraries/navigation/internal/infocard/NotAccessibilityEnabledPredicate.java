/*
 * Negates am.a(context), the same call IsAccessibleAndShownPredicate requires to be true. The
 * prompt layout passes it to af.l on its outer frame.
 */
package com.google.android.libraries.navigation.internal.infocard;

import android.content.Context;

import com.google.android.libraries.navigation.internal.viewmodel.am;
import com.google.android.libraries.navigation.internal.viewmodel.bv;
import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.wd.d;

final class NotAccessibilityEnabledPredicate
        implements bv {

  static final NotAccessibilityEnabledPredicate instance =
          new NotAccessibilityEnabledPredicate();

  private NotAccessibilityEnabledPredicate() {}

  @Override
  public final Object a(cp viewModel, Context context) {
    d model = (d) viewModel;

    // Only the context decides the result. The model is cast but not read, so a model that isn't a
    // d still throws ClassCastException.
    return !am.a(context);
  }
}
