/*
 * Returned by Flags.bq for code 5; passes Flags.DEFAULT_INSTANCE to the bb constructor.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class FlagsBuilder extends bb implements cz {
    public FlagsBuilder() {
        super(Flags.DEFAULT_INSTANCE);
    }
}
