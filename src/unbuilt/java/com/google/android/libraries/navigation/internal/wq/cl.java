/*
 * Negation of ck: for a given ac() value, exactly one of the two conditions holds. cs passes this
 * one to af.ba together with the card's Z().
 */
package com.google.android.libraries.navigation.internal.wq;

import com.google.android.libraries.navigation.internal.viewmodel.ce;
import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.viewmodel.da;

final class cl implements da {
    static final cl a = new cl();

    @Override
    public final Object a(cp card) {
        com.google.android.libraries.navigation.internal.wx.e viewState =
                (com.google.android.libraries.navigation.internal.wx.e) card;
        da layoutCondition = cs.a_3;
        return !ce.g(viewState.ac());
    }

    private cl() {
    }

}
