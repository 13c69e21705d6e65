/*
 * Stateless shared action that nulls B and clears bit 8 of d, undoing what SetFrameStatsAction and
 * BuildFrameStatsAction write.
 */
package com.google.android.libraries.navigation.internal.framestats;

import com.google.android.libraries.navigation.internal.acz.an;
import com.google.android.libraries.navigation.internal.acz.i;
import com.google.android.libraries.navigation.internal.lr.e;

final class ClearFrameStatsAction implements e {

    public static final ClearFrameStatsAction INSTANCE = new ClearFrameStatsAction();
    @Override
    public final void a(i builder) {
        if (!builder.b_2.n()) {
            builder.r();
        }
        an message = (an) builder.b_2;
        message.B = null;
        // Masking with ~8 leaves every other bit of d unchanged.
        message.d &= ~8;
    }

    private ClearFrameStatsAction(){
    }
}
