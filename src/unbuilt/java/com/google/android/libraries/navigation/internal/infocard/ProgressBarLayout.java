/*
 * Describes a ProgressBar inside a FrameLayout for a dm.a model. DismissButtonLayout embeds it
 * through af.aX with the model from d.d.b(). The ProgressBar's af.aw value comes from
 * CalloutStyleFactory, which casts the same model to dm.a. Its af.av and af.aa values are bound to
 * the model's a() and b().
 */
package com.google.android.libraries.navigation.internal.infocard;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.libraries.navigation.internal.viewmodel.af;
import com.google.android.libraries.navigation.internal.viewmodel.bp;
import com.google.android.libraries.navigation.internal.viewmodel.da;
import com.google.android.libraries.navigation.internal.oe.e;
import com.google.android.libraries.navigation.internal.oe.g;
import com.google.android.libraries.navigation.internal.oe.m;
import com.google.android.libraries.navigation.internal.oe.o;

final class ProgressBarLayout extends bp<com.google.android.libraries.navigation.internal.dm.a>
        implements com.google.android.libraries.navigation.internal.abv.e
{
  /**
   * Created once; b() returns it for every instance.
   */
  private static final com.google.android.libraries.navigation.internal.aar.a layoutKey =
      com.google.android.libraries.navigation.internal.aar.a.a("ProgressBarLayout");

  public ProgressBarLayout() {}

  @Override
  @SuppressWarnings({"InlineMeInliner", "ConstantConditions"})
  public final g a() {
    // The outer frame gets -1 for both af.V and af.H, plus an af.g value built from o.a.e() and
    // n.a.D. The inner ProgressBar also gets -1 for both, an o built from d.i.a as the first entry
    // in its list, and 0.16F through af.c. A model that isn't a dm.a throws ClassCastException
    // when either lambda is evaluated.
    return new e(FrameLayout.class, new m[] {
        af.V(-1),
        af.H(-1),
        af.g(com.google.android.libraries.navigation.internal.oj.ai.e(
            com.google.android.libraries.navigation.internal.w.e.b(
                com.google.android.libraries.navigation.internal.o.a.e(),
                com.google.android.libraries.navigation.internal.oj.j.d(
                    com.google.android.libraries.navigation.internal.n.a.D)))),
        new e(ProgressBar.class, new m[] {
            new o(com.google.android.libraries.navigation.internal.d.i.a),
            af.V(-1),
            af.H(-1),
            af.aw(da.d(CalloutStyleFactory.instance)),
            af.c(0.16F),
            af.av(dm -> ((com.google.android.libraries.navigation.internal.dm.a) dm).a()),
            af.aa(dm -> ((com.google.android.libraries.navigation.internal.dm.a) dm).b())
        })
    });
  }

  /**
   * Returns the same static key on every call.
   */
  @Override
  public final com.google.android.libraries.navigation.internal.aar.a b() {
    return layoutKey;
  }
}
