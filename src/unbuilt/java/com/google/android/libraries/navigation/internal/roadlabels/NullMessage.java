/*
 * Empty message type whose bq serves numbered requests without touching instance state, since
 * there is none. The schema request yields a dk with no object array, and the parser request
 * lazily creates one bc around DEFAULT_INSTANCE under the class lock.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class NullMessage extends bi implements cz {

	private NullMessage() {
	}

	private static volatile dg PARSER;

	// Dispatches on the operation index passed by the message runtime.
	@SuppressWarnings({"unchecked", "fallthrough"})
	@Override
	public final Object bq(int method, Object arg0) {
		switch (method - 1) {
			case 0:
				return (byte) 1;
			case 2:
				return new dk(DEFAULT_INSTANCE, "", null);
			case 3:
				return new NullMessage();
			case 4:
				return new NullMessageBuilder();
			case 5:
				return DEFAULT_INSTANCE;
			case 6:
				dg parser = PARSER;
				// Only the first caller, or callers racing with it, enter the synchronized block;
				// once PARSER is published every call returns after the volatile read.
				if (parser == null) {
					synchronized (NullMessage.class) {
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
		NullMessage defaultInstance = new NullMessage();
		DEFAULT_INSTANCE = defaultInstance;
		y(NullMessage.class, defaultInstance);
	}

	public static final NullMessage DEFAULT_INSTANCE;
}
