/*
 * Returned by Range.bq for code 5; passes Range.DEFAULT_INSTANCE to the bb constructor.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class RangeBuilder extends bb implements cz {
    public RangeBuilder() {
        super(Range.DEFAULT_INSTANCE);
    }
}
