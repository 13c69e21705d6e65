/*
 * Builder whose only constructor passes FeatureFlags.DEFAULT_INSTANCE to the superclass
 * constructor, initializing FeatureFlags first.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class FeatureFlagsBuilder extends bb implements cz {
	public FeatureFlagsBuilder() {
		super(FeatureFlags.DEFAULT_INSTANCE);
	}
}
