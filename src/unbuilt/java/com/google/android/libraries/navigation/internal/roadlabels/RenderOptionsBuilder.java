/*
 * Builder for RenderOptions; its one constructor passes RenderOptions.DEFAULT_INSTANCE to the
 * superclass constructor.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class RenderOptionsBuilder extends bb implements cz {
	public RenderOptionsBuilder() {
		super(RenderOptions.DEFAULT_INSTANCE);
	}
}
