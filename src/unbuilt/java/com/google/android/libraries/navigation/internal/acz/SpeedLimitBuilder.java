/*
 * Returned by SpeedLimit's bq operation 5; it passes SpeedLimit.defaultInstance to the bb
 * constructor.
 */
package com.google.android.libraries.navigation.internal.acz;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class SpeedLimitBuilder extends bb implements cz
{
	public SpeedLimitBuilder()
	{
		super(SpeedLimit.defaultInstance);
	}
}
