/*
 * A bb subclass whose no-argument constructor passes AuxValue.DEFAULT_INSTANCE to the bb
 * constructor.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class ExtrasBuilder extends bb implements cz {
    public ExtrasBuilder() {
        super(AuxValue.DEFAULT_INSTANCE);
    }
}
