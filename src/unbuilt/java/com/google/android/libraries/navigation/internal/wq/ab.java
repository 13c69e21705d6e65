/*
 * Stateless singleton value source for aa's text: it returns o.a.b() when the wx.c view model's
 * f() is true, and otherwise the value w.e.b builds from o.a.d() and o.a.b().
 */
package com.google.android.libraries.navigation.internal.wq;

import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.viewmodel.da;
import com.google.android.libraries.navigation.internal.wx.c;

final class ab implements da {
  static final ab a_2 = new ab();

  @Override
  public final Object a(cp item) {
    c buttonState = (c) item;
    if (buttonState.f()) {
      return com.google.android.libraries.navigation.internal.o.a.b();
    } else {
      return com.google.android.libraries.navigation.internal.w.e.b(
          com.google.android.libraries.navigation.internal.o.a.d(),
          com.google.android.libraries.navigation.internal.o.a.b());
    }
  }

  /**
   * With a private constructor, a_2 is the only instance.
   */
  private ab() {
  }
}
