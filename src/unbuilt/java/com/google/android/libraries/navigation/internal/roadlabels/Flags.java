/*
 * Carries a public int and a private int; bq dispatches by code to a dk whose array names
 * ServiceStateVerifier, a new Flags, a FlagsBuilder, DEFAULT_INSTANCE, or a single cached bc.
 * Extra names Flags.class in its dk array.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class Flags extends bi implements cz {
    private static volatile dg PARSER;
    public static final Flags DEFAULT_INSTANCE;
    public int optionA;
    private int optionC;

    static {
        Flags flags = new Flags();
        // DEFAULT_INSTANCE is set before bi.y is called, so it is non-null during that call.
        DEFAULT_INSTANCE = flags;
        bi.y(Flags.class, flags);
    }

    private Flags() {
    }

    @Override
    public final Object bq(int i, Object obj) {
        // One-based: bq(1, x) gives op 0 and returns the byte 1.
        int op = i - 1;
        if (op == 0) {
            return (byte) 1;
        }
        if (op == 2) {
            return new dk(DEFAULT_INSTANCE, "", new Object[]{"", "", ServiceStateVerifier.DEFAULT_INSTANCE});
        }
        if (op == 3) {
            return new Flags();
        }
        if (op != 4) {
            if (op == 5) {
                return DEFAULT_INSTANCE;
            }
            if (op != 6) {
                // Unknown codes, including 2, throw NullPointerException.
                throw null;
            }
            dg messageDefault = PARSER;
            if (messageDefault == null) {
                // The bc is created under the class lock at most once.
                synchronized (Flags.class) {
                    messageDefault = PARSER;
                    if (messageDefault == null) {
                        messageDefault = new bc(DEFAULT_INSTANCE);
                        PARSER = messageDefault;
                    }
                }
            }
            return messageDefault;
        }
        return new FlagsBuilder();
    }
}
