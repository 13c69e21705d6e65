/*
 * Describes the dismiss button as a FrameLayout spec bound to a d.d model, with a
 * ProgressBarLayout child and a dismiss ImageView as its last children. It reads
 * dismissButtonSize, primaryToken and focusDelegate from IncidentCalloutPromptLayout, which embeds
 * this layout with the model from its own model's F(). The lambdas cast the model to both d.b and
 * d.d, so the bound object has to be of both types.
 */
package com.google.android.libraries.navigation.internal.infocard;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.libraries.navigation.internal.viewmodel.af;
import com.google.android.libraries.navigation.internal.viewmodel.bp;
import com.google.android.libraries.navigation.internal.viewmodel.da;
import com.google.android.libraries.navigation.internal.oe.e;
import com.google.android.libraries.navigation.internal.oe.g;
import com.google.android.libraries.navigation.internal.oe.m;
import com.google.android.libraries.navigation.internal.wd.d;

final class DismissButtonLayout extends bp<d.d>
  implements com.google.android.libraries.navigation.internal.abv.e {

  /**
   * Created once and returned by b() for every instance.
   */
  private static final com.google.android.libraries.navigation.internal.aar.a layoutKey =
    com.google.android.libraries.navigation.internal.aar.a.a("DismissButtonWithProgressLayout");

  public DismissButtonLayout() {}

  @Override
  @SuppressWarnings("ConstantConditions")
  public final g a() {
    // The af.af lambda below captures this binding, so each nz.o pairs the same binding with the
    // model it is given. The binding reads c() after casting the model to d.b.
    da progressBinding = dm -> ((d.b) dm).c();
    // dismissButtonSize (56) goes to both af.W and af.I, and CalloutStyleFactory uses the same
    // constant, so changing it changes all three. The progress bar takes its model from d.d.b().
    // The icon gets -1 for both af.V and af.H, and an oj.ai.f value built with 0.6F through af.aC.
    m[] dismissButtonChildren = {
      af.W(IncidentCalloutPromptLayout.dismissButtonSize),
      af.I(IncidentCalloutPromptLayout.dismissButtonSize),
      af.N(IncidentCalloutPromptLayout.primaryToken),
      com.google.android.libraries.navigation.internal.u.a.a(
        com.google.android.libraries.navigation.internal.le.aa.k(
          com.google.android.libraries.navigation.internal.aju.o.n)),
      af.a(IncidentCalloutPromptLayout.focusDelegate),
      af.r(dm -> ((d.b) dm).e()),
      af.g(com.google.android.libraries.navigation.internal.o.d.c()),
      af.af(dm -> new com.google.android.libraries.navigation.internal.nz.o(progressBinding, dm)),
      af.aX(new ProgressBarLayout(), dm -> ((d.d) dm).b()),
      // Dismiss icon
      new e(ImageView.class, new m[] {
        af.V(-1),
        af.H(-1),
        af.aC(com.google.android.libraries.navigation.internal.oj.ai.f(
          com.google.android.libraries.navigation.internal.oj.j.h(
            com.google.android.libraries.navigation.internal.d.d.h,
            com.google.android.libraries.navigation.internal.o.b.g()),
          0.6F)),
        af.ax(ImageView.ScaleType.FIT_CENTER)})
    };
    return new e(FrameLayout.class, dismissButtonChildren);
  }

  /**
   * Returns the same static key on every call.
   */
  @Override
  public final com.google.android.libraries.navigation.internal.aar.a b() {
    return layoutKey;
  }
}
