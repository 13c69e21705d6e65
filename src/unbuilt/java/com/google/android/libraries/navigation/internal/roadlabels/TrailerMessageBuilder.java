/*
 * Builder for TrailerMessage; its only constructor passes TrailerMessage.DEFAULT_INSTANCE to the
 * superclass constructor.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class TrailerMessageBuilder extends bb implements cz {
	public TrailerMessageBuilder() {
		super(TrailerMessage.DEFAULT_INSTANCE);
	}
}
