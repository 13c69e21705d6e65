/*
 * Returned by Bounds.bq for code 5; its constructor passes Bounds.DEFAULT_INSTANCE to the bb
 * constructor.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class BoundsBuilder extends bb implements cz {
    public BoundsBuilder() {
        super(Bounds.DEFAULT_INSTANCE);
    }
}
