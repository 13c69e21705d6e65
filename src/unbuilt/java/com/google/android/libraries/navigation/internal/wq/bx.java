/*
 * Stateless singleton that asks be.a_3 about the same item and returns -1 when it answers true and
 * -2 otherwise, boxed as an Integer.
 */
package com.google.android.libraries.navigation.internal.wq;

import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.viewmodel.da;

final class bx implements da {
  static final bx a = new bx();

  @Override
  public final Object a(cp item) {
    com.google.android.libraries.navigation.internal.wx.e vector =
        (com.google.android.libraries.navigation.internal.wx.e) item;
    int height;
    // be.a_3 must return a Boolean. A null result throws NullPointerException on unboxing, and any
    // other type throws ClassCastException.
    if (((Boolean) be.a_3.a(vector)).booleanValue()) {
      height = -1;
    } else {
      height = -2;
    }
    return height;
  }

  private bx() {
  }
}
