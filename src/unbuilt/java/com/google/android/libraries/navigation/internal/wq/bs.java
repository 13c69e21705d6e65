/*
 * Stateless singleton that returns false when nz.am.a(context) is true and true otherwise. The
 * item must still be a wx.e, or the cast throws ClassCastException.
 */
package com.google.android.libraries.navigation.internal.wq;

import android.content.Context;

import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.viewmodel.da;

final class bs implements com.google.android.libraries.navigation.internal.nz.bv {
  static final bs a = new bs();

  @Override
  public final Object a(cp item, Context context) {
    com.google.android.libraries.navigation.internal.wx.e vector =
        (com.google.android.libraries.navigation.internal.wx.e) item;
    boolean visible;
    da visibilityGate = be.a_3;
    if (com.google.android.libraries.navigation.internal.nz.am.a(context)) {
      visible = false;
    } else {
      visible = true;
    }

    // The boolean is autoboxed to a Boolean to match the Object return type.
    return visible;
  }

  private bs() {
  }
}
