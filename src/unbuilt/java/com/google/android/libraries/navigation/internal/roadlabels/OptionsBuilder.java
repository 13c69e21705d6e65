/*
 * Returned by Options.bq for code 5; passes Options.DEFAULT_INSTANCE to the bb constructor.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class OptionsBuilder extends bb implements cz {
    public OptionsBuilder() {
        super(Options.DEFAULT_INSTANCE);
    }
}
