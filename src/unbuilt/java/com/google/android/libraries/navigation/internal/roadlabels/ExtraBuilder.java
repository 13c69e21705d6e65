/*
 * Returned by Extra.bq for code 5; its constructor gives Extra.DEFAULT_INSTANCE to the bb
 * constructor.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class ExtraBuilder extends bb implements cz {
    public ExtraBuilder() {
        super(Extra.DEFAULT_INSTANCE);
    }
}
