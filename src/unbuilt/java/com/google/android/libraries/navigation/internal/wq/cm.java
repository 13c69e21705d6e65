/*
 * View callback that makes the given view emit an accessibility event and ignores the card beyond
 * the cast. cs installs it as the g hook of the content frame's appear animation.
 */
package com.google.android.libraries.navigation.internal.wq;

import android.view.View;

import com.google.android.libraries.navigation.internal.viewmodel.ad;
import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.viewmodel.da;

final class cm implements ad {
    static final cm a = new cm();

    @Override
    public final void a(View view, cp card) {
        com.google.android.libraries.navigation.internal.wx.e viewState =
                (com.google.android.libraries.navigation.internal.wx.e) card;
        da layoutCondition = cs.a_3;
        // 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED.
        view.sendAccessibilityEvent(8);
    }

    private cm() {
    }

}
