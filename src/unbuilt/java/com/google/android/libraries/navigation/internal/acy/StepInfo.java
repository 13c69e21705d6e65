/*
 * StepInfo has no fields. Its bq method answers operation 1 with the constant byte 1 and otherwise
 * serves its default instance, new instances, builders and one lazily made shared parser.
 */
package com.google.android.libraries.navigation.internal.acy;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class StepInfo extends bi implements cz
{
	public static final StepInfo defaultInstance;
	private static volatile dg parser;

	private StepInfo()
	{
		super();
	}

	@Override
	public final Object bq(int operation, Object obj)
	{
		// Subtracting one maps operation 3 to case 2, and so on. Operation 2, and any operation
		// outside 1 and 3 to 7, reaches default and throws NullPointerException.
		switch (operation - 1){
			case 0:
				return (byte)1;
			case 2:
				return new dk(defaultInstance, "", null);
			case 3:
				return new StepInfo();
			case 4:
				return new StepInfoBuilder();
			case 5:
				return defaultInstance;
			case 6:
				dg defaultParser = parser;
				if(defaultParser == null){
					synchronized(StepInfo.class){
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
		defaultInstance = new StepInfo();
		bi.y(StepInfo.class, defaultInstance);
	}
}
