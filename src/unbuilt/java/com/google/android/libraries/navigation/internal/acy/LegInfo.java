/*
 * LegInfo has no fields of its own. Its bq method answers numbered requests with its default
 * instance, a new instance, a LegInfoBuilder, one lazily made parser shared by all callers, or a
 * dk built around the default instance.
 */
package com.google.android.libraries.navigation.internal.acy;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dj;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class LegInfo extends bi implements cz
{
	public static final LegInfo defaultInstance;
	private static volatile dg parser;

	private LegInfo()
	{
		super();
		Object[] array = dj.a;
	}

	@Override
	public final Object bq(int operation, Object obj)
	{
		// Cases are the operation minus one, so operation 7 reaches case 6. Operation 2, and
		// anything outside 1 and 3 to 7, reaches default, which throws NullPointerException.
		switch (operation - 1){
			case 0:
				return (byte)1;
			case 2:
				return new dk(defaultInstance, "", null);
			case 3:
				return new LegInfo();
			case 4:
				return new LegInfoBuilder();
			case 5:
				return defaultInstance;
			case 6:
				dg defaultParser = parser;
				if(defaultParser == null){
					synchronized(LegInfo.class){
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
		defaultInstance = new LegInfo();
		bi.y(LegInfo.class, defaultInstance);
	}
}
