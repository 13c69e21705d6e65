/*
 * Returned by ListValue.bq for code 5; passes ListValue.DEFAULT_INSTANCE to the bb constructor.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class ListBuilder extends bb implements cz {
    public ListBuilder() {
        super(ListValue.DEFAULT_INSTANCE);
    }
}
