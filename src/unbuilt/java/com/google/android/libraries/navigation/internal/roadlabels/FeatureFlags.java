/*
 * Message with a single boolean, enabled, which the private constructor sets false, matching
 * Java's default. bq maps request indexes to a fixed byte, a dk over DEFAULT_INSTANCE, new
 * instances or builders, the default instance, or the shared parser.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class FeatureFlags extends bi implements cz {

	private FeatureFlags() {
		enabled = false;
	}

	private static volatile dg PARSER;

	// Dispatches on the operation index passed by the message runtime.
	@SuppressWarnings({"unchecked", "fallthrough"})
	@Override
	public final Object bq(int method, Object arg0) {
		// Subtracting one aligns request 1 with case 0; request 2 has no case, so it and any
		// unknown index throw NullPointerException through throw null.
		switch (method - 1) {
			case 0:
				return (byte) 1;
			case 2:
				{
					Object[] objects =
							new Object[] {
								"",
								"",
							};
					String info = "";
					return new dk(DEFAULT_INSTANCE, info, objects);
				}
			case 3:
				return new FeatureFlags();
			case 4:
				return new FeatureFlagsBuilder();
			case 5:
				return DEFAULT_INSTANCE;
			case 6:
				dg parser = PARSER;
				if (parser == null) {
					synchronized (FeatureFlags.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new bc(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
		}
		throw null;
	}

	static {
		FeatureFlags defaultInstance = new FeatureFlags();
		// The static final field holds the instance before the y call that also receives it
		// alongside the class literal.
		DEFAULT_INSTANCE = defaultInstance;
		y(FeatureFlags.class, defaultInstance);
	}

	public static final FeatureFlags DEFAULT_INSTANCE;

	private int bitField0;

	public boolean enabled;
}
