/*
 * Action that writes the value from frameStatsBuilder.w() into field B of the builder's b_2
 * message and sets bit 8 of d.
 */
package com.google.android.libraries.navigation.internal.framestats;

import com.google.android.libraries.navigation.internal.acz.aa;
import com.google.android.libraries.navigation.internal.acz.an;
import com.google.android.libraries.navigation.internal.acz.i;
import com.google.android.libraries.navigation.internal.acz.z;
import com.google.android.libraries.navigation.internal.lr.e;

final class BuildFrameStatsAction implements e {

    private final z frameStatsBuilder;

    @Override
    public final void a(i builder) {
        // w() runs on each a() call, so the value reflects the held object at the time the action
        // runs, not at construction.
        aa frameStatsBuilder = (aa)this.frameStatsBuilder.w();
        if (!builder.b_2.n()) {
            builder.r();
        }
        an message = (an) builder.b_2;
        // getClass() throws NullPointerException on null, so B is never assigned null here.
        frameStatsBuilder.getClass();
        message.B = frameStatsBuilder;
        message.d |= 8;
    }

    public BuildFrameStatsAction(z builder) {
        this.frameStatsBuilder = builder;
    }
}
