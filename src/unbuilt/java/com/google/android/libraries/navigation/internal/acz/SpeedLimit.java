/*
 * SpeedLimit holds a public int level and a long timestamp, both starting at zero. Its bq method
 * serves its default instance, new instances, builders, a dk with a two-entry table and one lazily
 * made parser.
 */
package com.google.android.libraries.navigation.internal.acz;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dj;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class SpeedLimit extends bi implements cz
{
	public int level;
	public static final SpeedLimit defaultInstance;
	private static volatile dg parser;
	public long timestamp;

	private SpeedLimit()
	{
		super();
		Object[] array = dj.a;
	}

	@Override
	public final Object bq(int operation, Object obj)
	{
		// No byte is cached, so operation 1 always yields 1. Operation 2, and anything outside 1
		// and 3 to 7, throws NullPointerException.
		switch (operation - 1){
			case 0:
				return (byte)1;
			case 2:
			{
				Object[] objs = new Object[]{"", ""};
				return new dk(defaultInstance, "", objs);
			}
			case 3:
				return new SpeedLimit();
			case 4:
				return new SpeedLimitBuilder();
			case 5:
				return defaultInstance;
			case 6:
				dg defaultParser = parser;
				// Only a null volatile read takes the lock, and the locked re-read keeps racing
				// calls to a single bc.
				if(defaultParser == null){
					synchronized(SpeedLimit.class){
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
		defaultInstance = new SpeedLimit();
		bi.y(SpeedLimit.class, defaultInstance);
	}
}
