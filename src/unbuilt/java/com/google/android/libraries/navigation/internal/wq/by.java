/*
 * Stateless singleton that returns, as a Boolean, whether nz.am.b(context) or the item's S() is
 * true. This is the same condition used by bu and bz and the one that selects 30 in bt.
 */
package com.google.android.libraries.navigation.internal.wq;

import android.content.Context;

import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.viewmodel.da;
import com.google.android.libraries.navigation.internal.wd.d;

final class by implements com.google.android.libraries.navigation.internal.nz.bv {
  static final by a = new by();

  @Override
  public final Object a(cp item, Context context) {
    d vector = (com.google.android.libraries.navigation.internal.wx.e) item;
    da visibilityGate = be.a_3;
    return com.google.android.libraries.navigation.internal.nz.am.b(context) || vector.S();
  }

  private by() {
  }
}
