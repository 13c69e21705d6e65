/*
 * Layout condition that is true when ce.g accepts the card's ac() value. cs passes it to bg.a for
 * the innermost frame, and cl computes its negation.
 */
package com.google.android.libraries.navigation.internal.wq;

import com.google.android.libraries.navigation.internal.viewmodel.ce;
import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.viewmodel.da;

final class ck implements da {
    static final ck a = new ck();

    @Override
    public final Object a(cp card) {
        com.google.android.libraries.navigation.internal.wx.e viewState =
                (com.google.android.libraries.navigation.internal.wx.e) card;
        da layoutCondition = cs.a_3;
        return ce.g(
                viewState.ac());
    }

    private ck() {
    }

}
