/*
 * Returned by Details.bq for code 5; hands Details.DEFAULT_INSTANCE to the bb constructor.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class DetailsBuilder extends bb implements cz {
    public DetailsBuilder() {
        super(Details.DEFAULT_INSTANCE);
    }
}
