/*
 * A builder that passes NavConfig.defaultInstance to the bb constructor, so every NavConfigBuilder
 * starts from that one instance.
 */
package com.google.android.libraries.navigation.internal.acz;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class NavConfigBuilder extends bb implements cz
{
	public NavConfigBuilder()
	{
		super(NavConfig.defaultInstance);
	}
}
