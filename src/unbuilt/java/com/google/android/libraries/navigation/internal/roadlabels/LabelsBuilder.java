/*
 * A bb subclass whose constructor passes Labels.DEFAULT_INSTANCE to the bb constructor.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class LabelsBuilder extends bb implements cz {
    public LabelsBuilder() {
        super(Labels.DEFAULT_INSTANCE);
    }
}
