/*
 * Same shape as cc but built on cs.a_3: true when the layout's context condition holds, and
 * otherwise whatever w.e.a reports. cs attaches it to the incident icon through af.x.
 */
package com.google.android.libraries.navigation.internal.wq;

import android.content.Context;

import com.google.android.libraries.navigation.internal.viewmodel.bv;
import com.google.android.libraries.navigation.internal.viewmodel.cp;

final class co implements bv {
    static final co a = new co();

    @Override
    public final Object a(cp card, Context context) {
        com.google.android.libraries.navigation.internal.wx.e viewState =
                (com.google.android.libraries.navigation.internal.wx.e) card;
        return (Boolean) cs.a_3.a(viewState)
                || com.google.android.libraries.navigation.internal.w.e.a(context);
    }

    private co() {
    }

}
