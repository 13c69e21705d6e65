/*
 * Returned by Item.bq for code 5; hands Item.DEFAULT_INSTANCE to the bb constructor.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class ItemBuilder extends bb implements cz {
    public ItemBuilder() {
        super(Item.DEFAULT_INSTANCE);
    }
}
