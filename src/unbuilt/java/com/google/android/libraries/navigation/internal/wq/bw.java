/*
 * Stateless singleton that requires the item's X() to be non-null and then always returns
 * oj.a.f(6). The value from X() is never used beyond that check.
 */
package com.google.android.libraries.navigation.internal.wq;

import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.viewmodel.da;

final class bw implements da {
  static final bw a_2 = new bw();

  @Override
  public final Object a(cp item) {
    com.google.android.libraries.navigation.internal.wx.e vector =
        (com.google.android.libraries.navigation.internal.wx.e) item;
    da visibilityGate = be.a_3;
    // Fails fast when X() yields null.
    vector.X().getClass();

    return com.google.android.libraries.navigation.internal.oj.a.f(6);
  }

  private bw() {
  }
}
