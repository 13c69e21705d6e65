/*
 * Stateless singleton that returns, as a Boolean, whether nz.am.b(context) or the item's S() is
 * true. This is the same condition that selects 30 in bt, and by and bz compute it the same way.
 */
package com.google.android.libraries.navigation.internal.wq;

import android.content.Context;

import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.viewmodel.da;
import com.google.android.libraries.navigation.internal.wd.d;

final class bu implements com.google.android.libraries.navigation.internal.nz.bv {
  static final bu a = new bu();

  @Override
  public final Object a(cp item, Context context) {
    d vector = (com.google.android.libraries.navigation.internal.wx.e) item;
    da visibilityGate = be.a_3;
    // S() is skipped when nz.am.b(context) is true, so the item's state is not read in that case.
    return com.google.android.libraries.navigation.internal.nz.am.b(context) || vector.S();
  }

  private bu() {
  }
}
