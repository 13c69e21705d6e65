/*
 * Stateless singleton action that sets B to null and clears bit 8 of d, the pair that
 * SetFrameStatsAction sets.
 */
package com.google.android.libraries.navigation.internal.framestats;

import com.google.android.libraries.navigation.internal.acz.an;
import com.google.android.libraries.navigation.internal.acz.i;
import com.google.android.libraries.navigation.internal.lr.e;

final class ClearFrameTimeAction implements e {

    public static final ClearFrameTimeAction INSTANCE = new ClearFrameTimeAction();
    @Override
    public final void a(i builder) {
        // r() runs first whenever b_2.n() is false, before the cast and the writes.
        if (!builder.b_2.n()) {
            builder.r();
        }
        an message = (an) builder.b_2;
        message.B = null;
        message.d &= ~8;
    }

    private ClearFrameTimeAction(){
    }
}
