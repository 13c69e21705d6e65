/*
 * Builder for ZeroMessage; its constructor passes ZeroMessage.DEFAULT_INSTANCE to the superclass
 * constructor.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class ZeroMessageBuilder extends bb implements cz {
	public ZeroMessageBuilder() {
		super(ZeroMessage.DEFAULT_INSTANCE);
	}
}
