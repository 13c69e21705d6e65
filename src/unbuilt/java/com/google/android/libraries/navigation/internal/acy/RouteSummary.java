/*
 * RouteSummary holds a private bits word and a public RouteDetails reference. Its bq method hands
 * out its default instance, new instances, builders, a lazily made shared parser and a dk with a
 * two-entry table.
 */
package com.google.android.libraries.navigation.internal.acy;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class RouteSummary extends bi implements cz
{
	private int bits;
	public RouteDetails details;
	private byte initialized;
	public static final RouteSummary defaultInstance;
	private static volatile dg parser;

	private RouteSummary()
	{
		super();
		// The default branch stores only 0 or 1 and never 2, so operation 1 returns 2 until that
		// branch has run.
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
				Object[] objs = new Object[]{"", ""};
				return new dk(defaultInstance, "", objs);
			}
			case 3:
				return new RouteSummary();
			case 4:
				return new RouteSummaryBuilder();
			case 5:
				return defaultInstance;
			case 6:
				dg defaultParser = parser;
				if(defaultParser == null){
					synchronized(RouteSummary.class){
						defaultParser = parser;
						if(defaultParser == null){
							defaultParser = new bc(defaultInstance);
							parser = defaultParser;
						}
					}
				}
				return defaultParser;
			default:
				// For example, operation 8 with a non-null obj stores 1 and returns null.
				this.initialized = obj == null ? (byte)0 : (byte)1;
				return null;
		}
	}

	static{
		defaultInstance = new RouteSummary();
		bi.y(RouteSummary.class, defaultInstance);
	}
}
