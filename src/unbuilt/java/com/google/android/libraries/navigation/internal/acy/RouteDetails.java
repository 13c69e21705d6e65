/*
 * RouteDetails holds a public count and a private label. Its bq method serves its default
 * instance, new instances, builders, a lazily made shared parser and a dk whose table names the
 * LegInfo, RouteOptions, StepInfo and TrafficSegment classes.
 */
package com.google.android.libraries.navigation.internal.acy;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class RouteDetails extends bi implements cz
{
	public int count;
	private Object label;
	private byte initialized;
	public static final RouteDetails defaultInstance;
	private static volatile dg parser;

	private RouteDetails()
	{
		super();
		this.count = 0;
		// Starts at 2, a value the default branch never stores, and operation 1 returns whatever
		// byte is held.
		this.initialized = (byte)2;
	}

	@Override
	public final Object bq(int operation, Object obj)
	{
		switch (operation - 1){
			case 0:
				return this.initialized;
			case 2:
			{
				Object[] objs = new Object[]{"", "", LegInfo.class, RouteOptions.class, StepInfo.class, TrafficSegment.class};
				return new dk(defaultInstance, "", objs);
			}
			case 3:
				return new RouteDetails();
			case 4:
				return new RouteDetailsBuilder();
			case 5:
				return defaultInstance;
			case 6:
				dg defaultParser = parser;
				if(defaultParser == null){
					synchronized(RouteDetails.class){
						defaultParser = parser;
						if(defaultParser == null){
							defaultParser = new bc(defaultInstance);
							parser = defaultParser;
						}
					}
				}
				return defaultParser;
			default:
				// Any operation without a case, such as 2, lands here: a null obj stores 0, any
				// other obj stores 1, and null is returned.
				this.initialized = obj == null ? (byte)0 : (byte)1;
				return null;
		}
	}

	static{
		defaultInstance = new RouteDetails();
		bi.y(RouteDetails.class, defaultInstance);
	}
}
