/*
 * Stateless singleton that, for a wx.c view model, returns b() when f() is true and a() otherwise;
 * aa uses it for the button label.
 */
package com.google.android.libraries.navigation.internal.wq;

import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.viewmodel.da;
import com.google.android.libraries.navigation.internal.wx.c;

final class ac implements da {
  static final ac a = new ac();

  @Override
  public final Object a(cp item) {
    c buttonState = (c) item;
    if (buttonState.f()) {
      return buttonState.b();
    } else {
      return buttonState.a();
    }
  }

  private ac() {
  }
}
