/*
 * Singleton converter between ai incident types and aef.b disruption types that returns the
 * unknown value in both directions. The name() call throws a NullPointerException on null input
 * before the constant is returned.
 */
package com.google.android.libraries.navigation.internal.wn;

import com.google.android.libraries.navigation.internal.aig.ai;

public final class d extends a {
	public static final d a = new d();

	@Override
	public final com.google.android.libraries.navigation.internal.aef.b b(ai incidentType) {
		incidentType.name();
		return com.google.android.libraries.navigation.internal.aef.b.UNKNOWN_DISRUPTION_TYPE;
	}

	@Override
	public final ai c(com.google.android.libraries.navigation.internal.aef.b disruptionType) {
		disruptionType.name();
		return ai.UNKNOWN_INCIDENT_TYPE;
	}
}
