/*
 * Singleton converter built on b whose fallbacks turn any unmapped incident type into
 * UNKNOWN_INCIDENT_TYPE in both directions.
 */
package com.google.android.libraries.navigation.internal.wn;

import com.google.android.libraries.navigation.internal.aig.ai;

public final class ag extends b {
	public static final ag a = new ag();

	@Override
	public final com.google.android.libraries.navigation.internal.ws.c b() {
		return com.google.android.libraries.navigation.internal.ws.c.UNKNOWN_INCIDENT_TYPE;
	}

	@Override
	public final ai c() {
		return ai.UNKNOWN_INCIDENT_TYPE;
	}
}
