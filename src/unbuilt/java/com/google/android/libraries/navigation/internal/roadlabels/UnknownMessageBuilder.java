/*
 * Builder whose only constructor passes UnknownMessage.DEFAULT_INSTANCE to the superclass, so
 * UnknownMessage initializes first.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class UnknownMessageBuilder extends bb implements cz {
	public UnknownMessageBuilder() {
		super(UnknownMessage.DEFAULT_INSTANCE);
	}
}
