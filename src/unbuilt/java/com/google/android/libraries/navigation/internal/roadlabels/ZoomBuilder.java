/*
 * Returned by Zoom.bq for code 5; passes Zoom.DEFAULT_INSTANCE to the bb constructor.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class ZoomBuilder extends bb implements cz {
    public ZoomBuilder() {
        super(Zoom.DEFAULT_INSTANCE);
    }
}
