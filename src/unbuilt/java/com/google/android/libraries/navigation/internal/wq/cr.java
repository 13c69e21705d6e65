/*
 * Card callback that calls ae() on the view state only for its effect and returns null. cs
 * attaches it to the root frame through af.ai.
 */
package com.google.android.libraries.navigation.internal.wq;

import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.viewmodel.da;

final class cr implements da {
    static final cr a = new cr();

    @Override
    public final Object a(cp card) {
        com.google.android.libraries.navigation.internal.wx.e viewState =
                (com.google.android.libraries.navigation.internal.wx.e) card;
        viewState.ae();
        return null;
    }

    private cr() {
    }

}
