/*
 * Writes an already finished stats value into field B of the builder's b_2 message and sets bit 8
 * of d; BuildFrameStatsAction instead builds the value when it runs.
 */
package com.google.android.libraries.navigation.internal.framestats;

import com.google.android.libraries.navigation.internal.acz.aa;
import com.google.android.libraries.navigation.internal.acz.an;
import com.google.android.libraries.navigation.internal.acz.i;
import com.google.android.libraries.navigation.internal.lr.e;

final class SetFrameStatsAction implements e {

    private final aa frameStats;
    @Override
    public final void a(i builder){
        if (!builder.b_2.n()) {
            builder.r();
        }
        an message = (an) builder.b_2;
        // Throws NullPointerException for a null value before B or d is written.
        frameStats.getClass();
        message.B = frameStats;
        message.d |= 8;
    }

    public SetFrameStatsAction(aa frameStats){
        this.frameStats = frameStats;
    }
}
