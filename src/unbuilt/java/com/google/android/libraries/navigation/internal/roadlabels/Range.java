/*
 * Declares no fields; bq maps each one-based code to a constant byte, a dk over the default with a
 * null array, a new Range, a RangeBuilder, DEFAULT_INSTANCE, or a lazily created bc.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class Range extends bi implements cz {
    private static volatile dg PARSER;
    public static final Range DEFAULT_INSTANCE;

    static {
        Range range = new Range();
        // The instance is stored in DEFAULT_INSTANCE before bi.y receives it, so that field is
        // already set during the call.
        DEFAULT_INSTANCE = range;
        bi.y(Range.class, range);
    }

    private Range() {
    }

    @Override
    public final Object bq(int i, Object obj) {
        // Example: bq(7, x) gives op 6 and returns the cached bc, creating it on first use.
        int op = i - 1;
        if (op == 0) {
            return (byte) 1;
        }
        if (op == 2) {
            return new dk(DEFAULT_INSTANCE, "", null);
        }
        if (op == 3) {
            return new Range();
        }
        if (op != 4) {
            if (op == 5) {
                return DEFAULT_INSTANCE;
            }
            if (op != 6) {
                // Unhandled codes throw NullPointerException.
                throw null;
            }
            dg messageDefault = PARSER;
            if (messageDefault == null) {
                synchronized (Range.class) {
                    messageDefault = PARSER;
                    if (messageDefault == null) {
                        messageDefault = new bc(DEFAULT_INSTANCE);
                        PARSER = messageDefault;
                    }
                }
            }
            return messageDefault;
        }
        return new RangeBuilder();
    }
}
