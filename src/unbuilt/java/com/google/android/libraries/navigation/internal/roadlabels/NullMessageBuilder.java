/*
 * Builder for NullMessage; its constructor passes NullMessage.DEFAULT_INSTANCE to the superclass
 * constructor.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class NullMessageBuilder extends bb implements cz {
	public NullMessageBuilder() {
		super(NullMessage.DEFAULT_INSTANCE);
	}
}
