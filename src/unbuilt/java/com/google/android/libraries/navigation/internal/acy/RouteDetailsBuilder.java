/*
 * Returned by RouteDetails' bq operation 5; it passes RouteDetails.defaultInstance to the bb
 * constructor.
 */
package com.google.android.libraries.navigation.internal.acy;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class RouteDetailsBuilder extends bb
		implements cz
{
	public RouteDetailsBuilder()
	{
		super(RouteDetails.defaultInstance);
	}
}
