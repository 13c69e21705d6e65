/*
 * Message type with no fields at all: its constructor is empty and bq's schema request builds a dk
 * with an empty info string and a null object array. The other requests return a byte, new
 * instances or builders, DEFAULT_INSTANCE, or a parser created on first use.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class NoFieldsMessage extends bi implements cz {

	private NoFieldsMessage() {
	}

	private static volatile dg PARSER;

	// Dispatches on the operation index passed by the message runtime.
	@SuppressWarnings({"unchecked", "fallthrough"})
	@Override
	public final Object bq(int method, Object arg0) {
		// Case labels are the request minus one, so bq(7, x) returns the shared parser; unmatched
		// requests end at throw null.
		switch (method - 1) {
			case 0:
				return (byte) 1;
			case 2:
				return new dk(DEFAULT_INSTANCE, "", null);
			case 3:
				return new NoFieldsMessage();
			case 4:
				return new NoFieldsMessageBuilder();
			case 5:
				return DEFAULT_INSTANCE;
			case 6:
				dg parser = PARSER;
				if (parser == null) {
					synchronized (NoFieldsMessage.class) {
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
		NoFieldsMessage defaultInstance = new NoFieldsMessage();
		DEFAULT_INSTANCE = defaultInstance;
		y(NoFieldsMessage.class, defaultInstance);
	}

	public static final NoFieldsMessage DEFAULT_INSTANCE;
}
