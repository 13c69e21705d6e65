/*
 * RouteOptions keeps only a cached byte. Its bq method returns that byte, its default instance,
 * new instances, builders or one parser shared by all callers, and its default branch rewrites the
 * byte.
 */
package com.google.android.libraries.navigation.internal.acy;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class RouteOptions extends bi implements cz
{
	public static final RouteOptions defaultInstance;
	private static volatile dg parser;

	/**
	 * Cached initialization state: 2 until computed, then 1 or 0.
	 */
	private byte initialized;

	private RouteOptions()
	{
		super();
		this.initialized = (byte)2;
	}

	@Override
	public final Object bq(int operation, Object obj)
	{
		// Operation 7 maps to case 6 after the shift. Operation 2 and others without a case fall
		// to default, which returns null after storing 0 for a null obj or 1 otherwise.
		switch (operation - 1){
			case 0:
				return this.initialized;
			case 2:
				return new dk(defaultInstance, "", null);
			case 3:
				return new RouteOptions();
			case 4:
				return new RouteOptionsBuilder();
			case 5:
				return defaultInstance;
			case 6:
				dg defaultParser = parser;
				// Once the parser is set, the unlocked volatile read skips locking, and the locked
				// re-read keeps racing first calls to a single bc.
				if(defaultParser == null){
					synchronized(RouteOptions.class){
						defaultParser = parser;
						if(defaultParser == null){
							defaultParser = new bc(defaultInstance);
							parser = defaultParser;
						}
					}
				}
				return defaultParser;
			default:
				this.initialized = obj == null ? (byte)0 : (byte)1;
				return null;
		}
	}

	static{
		defaultInstance = new RouteOptions();
		bi.y(RouteOptions.class, defaultInstance);
	}
}
