/*
 * A singleton check, placed in NavigationUpdate's field table, that accepts an int only when
 * TrafficLevel.forNumber returns nonzero, so a zero result rejects it.
 */
package com.google.android.libraries.navigation.internal.acz;

import com.google.android.libraries.navigation.internal.aiz.bo;

final class TrafficLevelChecker implements bo
{
	static final bo instance;

	private TrafficLevelChecker()
	{
		super();
	}

	@Override
	public final boolean a(int value)
	{
		boolean valid = TrafficLevel.forNumber(value) != 0 ? true : false;
		return valid;
	}

	static{
		instance = new TrafficLevelChecker();
	}
}
