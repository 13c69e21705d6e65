/*
 * Stateless singleton that returns oj.a.f(30) when nz.am.b(context) is true or the item's S() is
 * true, and oj.a.f(16) otherwise. The item is cast to wx.e and kept as a wd.d, so wx.e must be a
 * subtype of wd.d.
 */
package com.google.android.libraries.navigation.internal.wq;

import android.content.Context;

import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.viewmodel.da;
import com.google.android.libraries.navigation.internal.wd.d;

final class bt implements com.google.android.libraries.navigation.internal.nz.bv {
  static final bt a_2 = new bt();

  @Override
  public final Object a(cp item, Context context) {
    d vector = (com.google.android.libraries.navigation.internal.wx.e) item;
    int level;
    da visibilityGate = be.a_3;
    // Because || short-circuits, S() is only called when nz.am.b(context) is false. For example,
    // false and then S() true gives 30, while false and false gives 16.
    if (com.google.android.libraries.navigation.internal.nz.am.b(context) || vector.S()) {
      level = 30;
    } else {
      level = 16;
    }
    return com.google.android.libraries.navigation.internal.oj.a.f(level);
  }

  private bt() {
  }
}
