/*
 * Combines be.a_3, evaluated on the card's view state, with a context check from w.e.a, and
 * returns a boxed Boolean.
 */
package com.google.android.libraries.navigation.internal.wq;

import android.content.Context;

import com.google.android.libraries.navigation.internal.viewmodel.bv;
import com.google.android.libraries.navigation.internal.viewmodel.cp;

final class cc implements bv {
    static final cc a = new cc();

    @Override
    public final Object a(cp card, Context context) {
        com.google.android.libraries.navigation.internal.wx.e viewState =
                (com.google.android.libraries.navigation.internal.wx.e) card;
        // The condition's result is unboxed, so it must be a non-null Boolean. When it is true,
        // the context is never consulted.
        return (Boolean) be.a_3.a(viewState)
                || com.google.android.libraries.navigation.internal.w.e.a(context);
    }

    private cc() {
    }

}
