/*
 * Stateless singleton that first calls the view model's M(), which throws if M() returns null, and
 * then returns ce.g applied to its r(). Any item that is not a wx.e throws ClassCastException.
 */
package com.google.android.libraries.navigation.internal.wq;

import com.google.android.libraries.navigation.internal.viewmodel.ce;
import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.viewmodel.da;
import com.google.android.libraries.navigation.internal.wd.d;

final class bv implements da {
  static final bv a = new bv();

  @Override
  public final Object a(cp item) {
    d vector = (com.google.android.libraries.navigation.internal.wx.e) item;
    da visibilityGate = be.a_3;
    // Fails fast when M() yields null.
    vector.M().getClass();
    // The value from M() is used only for the null check; only r() feeds the result.
    return ce.g(vector.r());
  }

  private bv() {
  }
}
