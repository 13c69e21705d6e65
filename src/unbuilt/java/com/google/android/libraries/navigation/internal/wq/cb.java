/*
 * Computes a context-dependent flag for a card. It is true only when nz.am.a holds for the context
 * and the card, cast to wx.e, reports S().
 */
package com.google.android.libraries.navigation.internal.wq;

import android.content.Context;

import com.google.android.libraries.navigation.internal.viewmodel.bv;
import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.viewmodel.da;
import com.google.android.libraries.navigation.internal.wd.d;

final class cb implements bv {
    static final cb a = new cb();

    @Override
    public final Object a(cp card, Context context) {
        d viewState =
                (com.google.android.libraries.navigation.internal.wx.e) card;
        da layoutCondition = be.a_3;
        // This short-circuits, so S() is queried only when the context check passes.
        return com.google.android.libraries.navigation.internal.nz.am.a(context) && viewState.S();
    }

    private cb() {
    }

}
