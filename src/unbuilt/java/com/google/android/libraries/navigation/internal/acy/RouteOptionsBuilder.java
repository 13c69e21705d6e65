/*
 * Returned by RouteOptions' bq operation 5; it passes RouteOptions.defaultInstance to the bb
 * constructor.
 */
package com.google.android.libraries.navigation.internal.acy;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class RouteOptionsBuilder extends bb implements cz
{
	public RouteOptionsBuilder()
	{
		super(RouteOptions.defaultInstance);
	}
}
