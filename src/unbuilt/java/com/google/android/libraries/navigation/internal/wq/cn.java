/*
 * Context-only condition: the card is cast to wx.e but otherwise unused, and the result is
 * whatever nz.am.a reports for the context.
 */
package com.google.android.libraries.navigation.internal.wq;

import android.content.Context;

import com.google.android.libraries.navigation.internal.viewmodel.bv;
import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.viewmodel.da;

final class cn implements bv {
    static final cn a = new cn();

    @Override
    public final Object a(cp card, Context context) {
        com.google.android.libraries.navigation.internal.wx.e viewState =
                (com.google.android.libraries.navigation.internal.wx.e) card;
        da layoutCondition = cs.a_3;
        // cs wraps this with da.d as a_3, so a_3 changes with the context, not with card state.
        return com.google.android.libraries.navigation.internal.nz.am.a(context);
    }

    private cn() {
    }

}
