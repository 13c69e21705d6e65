/*
 * Carries three ints and one bz field; bq answers each per-type request by code, returning a dk
 * whose array names SharedEnumVerifier and Flags.class, a new Extra, an ExtraBuilder,
 * DEFAULT_INSTANCE, or one lazily made bc. Bounds names Extra.class in its own dk array.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.bz;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dj;
import com.google.android.libraries.navigation.internal.aiz.dk;
import com.google.android.libraries.navigation.internal.common.SharedEnumVerifier;

public final class Extra extends bi implements cz {
    private static volatile dg PARSER;
    public static final Extra DEFAULT_INSTANCE;
    public int optionA;
    /**
     * Starts at 1, unlike the other ints, which start at 0.
     */
    public int optionB = 1;
    public int optionC;
    /**
     * Every new Extra refers to the same static dj.b object at first.
     */
    public bz optionD = dj.b;

    static {
        Extra extra = new Extra();
        DEFAULT_INSTANCE = extra;
        bi.y(Extra.class, extra);
    }

    private Extra() {
    }

    @Override
    public final Object bq(int i, Object obj) {
        // One-based codes: bq(5, x) gives op 4, which skips the inner checks and returns a new
        // ExtraBuilder.
        int op = i - 1;
        if (op == 0) {
            return (byte) 1;
        }
        if (op == 2) {
            return new dk(DEFAULT_INSTANCE, "", new Object[]{"", "", SharedEnumVerifier.DEFAULT_INSTANCE, "", "", Flags.class});
        }
        if (op == 3) {
            return new Extra();
        }
        if (op != 4) {
            if (op == 5) {
                return DEFAULT_INSTANCE;
            }
            if (op != 6) {
                throw null;
            }
            // The volatile read lets later callers skip the lock once PARSER is set.
            dg messageDefault = PARSER;
            if (messageDefault == null) {
                synchronized (Extra.class) {
                    messageDefault = PARSER;
                    if (messageDefault == null) {
                        messageDefault = new bc(DEFAULT_INSTANCE);
                        PARSER = messageDefault;
                    }
                }
            }
            return messageDefault;
        }
        return new ExtraBuilder();
    }
}
