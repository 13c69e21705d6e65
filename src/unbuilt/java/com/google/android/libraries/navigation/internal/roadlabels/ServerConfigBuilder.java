/*
 * Builder for ServerConfig whose constructor passes ServerConfig.DEFAULT_INSTANCE to the
 * superclass constructor.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class ServerConfigBuilder extends bb implements cz {
	public ServerConfigBuilder() {
		super(ServerConfig.DEFAULT_INSTANCE);
	}
}
