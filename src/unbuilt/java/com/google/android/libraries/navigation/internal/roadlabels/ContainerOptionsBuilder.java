/*
 * Builder whose only constructor passes ContainerOptions.DEFAULT_INSTANCE to its superclass, which
 * forces ContainerOptions to initialize first.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class ContainerOptionsBuilder extends bb implements cz {
	public ContainerOptionsBuilder() {
		super(ContainerOptions.DEFAULT_INSTANCE);
	}
}
