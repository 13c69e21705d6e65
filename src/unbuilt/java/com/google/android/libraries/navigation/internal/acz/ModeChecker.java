/*
 * A singleton check, placed twice in NavigationUpdate's field table, that accepts an int exactly
 * when Mode.forNumber returns nonzero for it.
 */
package com.google.android.libraries.navigation.internal.acz;

import com.google.android.libraries.navigation.internal.aiz.bo;

final class ModeChecker implements bo
{
	static final bo instance;

	private ModeChecker()
	{
		super();
	}

	@Override
	public final boolean a(int value)
	{
		boolean valid = Mode.forNumber(value) != 0 ? true : false;
		return valid;
	}

	static{
		instance = new ModeChecker();
	}
}
