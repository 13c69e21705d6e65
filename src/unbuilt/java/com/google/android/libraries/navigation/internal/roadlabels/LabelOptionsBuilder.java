/*
 * Builder whose constructor passes LabelOptions.DEFAULT_INSTANCE up, so LabelOptions' static block
 * has run before it.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class LabelOptionsBuilder extends bb implements cz {
	public LabelOptionsBuilder() {
		super(LabelOptions.DEFAULT_INSTANCE);
	}
}
