/*
 * Carries one bz field, and bq serves every per-type request by code: a constant byte, a dk over
 * the default that names Extra.class, a new Bounds, a BoundsBuilder, DEFAULT_INSTANCE, or one
 * cached bc. The builder and the bc both wrap DEFAULT_INSTANCE, which the static initializer sets
 * first.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.bz;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dj;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class Bounds extends bi implements cz {
    private static volatile dg PARSER;
    public static final Bounds DEFAULT_INSTANCE;
    /**
     * Each new Bounds starts out referring to the same static dj.b object.
     */
    public bz optionA = dj.b;

    static {
        Bounds bounds = new Bounds();
        DEFAULT_INSTANCE = bounds;
        bi.y(Bounds.class, bounds);
    }

    private Bounds() {
    }

    @Override
    public final Object bq(int i, Object obj) {
        // Codes are one-based: bq(7, x) gives op 6, the bc branch; obj is never read.
        int op = i - 1;
        if (op == 0) {
            return (byte) 1;
        }
        if (op == 2) {
            return new dk(DEFAULT_INSTANCE, "", new Object[]{"", Extra.class});
        }
        if (op == 3) {
            return new Bounds();
        }
        if (op != 4) {
            if (op == 5) {
                return DEFAULT_INSTANCE;
            }
            if (op != 6) {
                throw null;
            }
            // Unlocked read first, then a recheck under the class lock, so only one bc is ever
            // stored.
            dg messageDefault = PARSER;
            if (messageDefault == null) {
                synchronized (Bounds.class) {
                    messageDefault = PARSER;
                    if (messageDefault == null) {
                        messageDefault = new bc(DEFAULT_INSTANCE);
                        PARSER = messageDefault;
                    }
                }
            }
            return messageDefault;
        }
        return new BoundsBuilder();
    }
}
