/*
 * A singleton check, reachable only through instance because the constructor is private, that
 * accepts an int exactly when LaneState.forNumber returns nonzero for it.
 */
package com.google.android.libraries.navigation.internal.acz;

import com.google.android.libraries.navigation.internal.aiz.bo;

final class LaneStateChecker implements bo
{
	static final bo instance;

	private LaneStateChecker()
	{
		super();
	}

	@Override
	public final boolean a(int value)
	{
		boolean valid = LaneState.forNumber(value) != 0 ? true : false;
		return valid;
	}

	static{
		instance = new LaneStateChecker();
	}
}
