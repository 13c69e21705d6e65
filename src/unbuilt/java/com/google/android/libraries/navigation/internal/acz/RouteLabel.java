/*
 * RouteLabel holds a public id, type and label. Its bq method serves its default instance, new
 * instances, builders, a lazily made shared parser and a dk with a two-entry table.
 */
package com.google.android.libraries.navigation.internal.acz;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class RouteLabel extends bi implements cz
{
	public int id;
	public String label;
	public static final RouteLabel defaultInstance;
	private static volatile dg parser;
	public int type;

	private RouteLabel()
	{
		super();
		// label starts non-null, so a new instance and defaultInstance never hold null there,
		// while id and type stay 0.
		this.label = "";
	}

	@Override
	public final Object bq(int operation, Object obj)
	{
		// Operation 7 reaches case 6 after the shift, and operation 2 and others without a case
		// throw NullPointerException.
		switch (operation - 1){
			case 0:
				return (byte)1;
			case 2:
			{
				Object[] objs = new Object[]{"", ""};
				return new dk(defaultInstance, "", objs);
			}
			case 3:
				return new RouteLabel();
			case 4:
				return new RouteLabelBuilder();
			case 5:
				return defaultInstance;
			case 6:
				dg defaultParser = parser;
				if(defaultParser == null){
					synchronized(RouteLabel.class){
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
		defaultInstance = new RouteLabel();
		bi.y(RouteLabel.class, defaultInstance);
	}
}
