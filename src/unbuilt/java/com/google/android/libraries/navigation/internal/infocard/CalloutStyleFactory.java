/*
 * Builds an az from a zero ad.a, b.f() and the 56-unit
 * IncidentCalloutPromptLayout.dismissButtonSize. ProgressBarLayout uses the shared instance
 * through af.aw on its ProgressBar.
 */
package com.google.android.libraries.navigation.internal.infocard;

import android.content.Context;

import com.google.android.libraries.navigation.internal.viewmodel.bv;
import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.o.b;
import com.google.android.libraries.navigation.internal.drawable.ad;
import com.google.android.libraries.navigation.internal.drawable.az;

final class CalloutStyleFactory implements bv {

  /**
   * The single shared instance; the private constructor below keeps other code from making more.
   */
  static final CalloutStyleFactory instance = new CalloutStyleFactory();

  private CalloutStyleFactory() {}

  @Override
  public final Object a(cp viewModel, Context context) {
    // The model is cast to dm.a but never read, so none of the az's inputs come from it. A model
    // of another type throws ClassCastException here.
    com.google.android.libraries.navigation.internal.dm.a model =
      (com.google.android.libraries.navigation.internal.dm.a) viewModel;
    return new az(new ad.a(0),
      b.f(),
      IncidentCalloutPromptLayout.dismissButtonSize
    );
  }
}
