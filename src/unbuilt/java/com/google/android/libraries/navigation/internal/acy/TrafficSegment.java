/*
 * TrafficSegment has no fields. Its static block builds defaultInstance first, and bq then returns
 * it, wraps it in a dk, makes instances and builders, or lazily makes one shared parser from it.
 */
package com.google.android.libraries.navigation.internal.acy;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class TrafficSegment extends bi implements cz
{
	public static final TrafficSegment defaultInstance;
	private static volatile dg parser;

	private TrafficSegment()
	{
		super();
	}

	@Override
	public final Object bq(int operation, Object obj)
	{
		switch (operation - 1){
			case 0:
				return (byte)1;
			case 2:
				return new dk(defaultInstance, "", null);
			case 3:
				return new TrafficSegment();
			case 4:
				return new TrafficSegmentBuilder();
			case 5:
				return defaultInstance;
			case 6:
				dg defaultParser = parser;
				// Only a null volatile read takes the class lock, and the re-read inside keeps
				// concurrent first calls from making two bc objects.
				if(defaultParser == null){
					synchronized(TrafficSegment.class){
						defaultParser = parser;
						if(defaultParser == null){
							defaultParser = new bc(defaultInstance);
							parser = defaultParser;
						}
					}
				}
				return defaultParser;
			default:
				// Operation 2 and any other unmatched operation end here with
				// NullPointerException.
				throw null;
		}
	}

	static{
		defaultInstance = new TrafficSegment();
		bi.y(TrafficSegment.class, defaultInstance);
	}
}
