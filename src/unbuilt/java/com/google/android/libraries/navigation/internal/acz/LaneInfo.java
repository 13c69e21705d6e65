/*
 * LaneInfo carries the public ints lane, laneCount and laneType, which start at zero. Its bq
 * method serves its default instance, new instances, builders, a lazily made shared parser and a
 * dk given a null table.
 */
package com.google.android.libraries.navigation.internal.acz;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class LaneInfo extends bi implements cz
{
	public int lane;
	public int laneCount;
	public int laneType;
	public static final LaneInfo defaultInstance;
	private static volatile dg parser;

	private LaneInfo()
	{
		super();
	}

	@Override
	public final Object bq(int operation, Object obj)
	{
		// No byte is cached, so operation 1 always yields 1. Operation 2, and any operation other
		// than 1 and 3 to 7, throws NullPointerException.
		switch (operation - 1){
			case 0:
				return (byte)1;
			case 2:
				return new dk(defaultInstance, "", null);
			case 3:
				return new LaneInfo();
			case 4:
				return new LaneInfoBuilder();
			case 5:
				return defaultInstance;
			case 6:
				dg defaultParser = parser;
				if(defaultParser == null){
					synchronized(LaneInfo.class){
						defaultParser = parser;
						if(defaultParser == null){
							defaultParser = new bc(defaultInstance);
							parser = defaultParser;
						}
					}
				}
				return defaultParser;
			default:
				throw null;
		}
	}

	static{
		defaultInstance = new LaneInfo();
		bi.y(LaneInfo.class, defaultInstance);
	}
}
