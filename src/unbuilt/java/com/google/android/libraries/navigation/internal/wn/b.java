/*
 * Converts between aig.ai and ws.c incident types by ordinal position, in both directions. Values
 * outside the listed ordinals go to the fallbacks b() and c(). In this base class those fallbacks
 * throw a NullPointerException, so a subclass such as ag supplies them. Because matching is by
 * ordinal, reordering either enum changes every result.
 */
package com.google.android.libraries.navigation.internal.wn;

import com.google.android.libraries.navigation.internal.aig.ai;

class b extends com.google.android.libraries.navigation.internal.acb.v {
	public b() {
	}

	public com.google.android.libraries.navigation.internal.ws.c b() {
		throw null;
	}

	public ai c() {
		throw null;
	}

	@Override
	public final Object d(Object obj) {
		ai type = (ai) obj;
		com.google.android.libraries.navigation.internal.ws.c defaultType = com.google.android.libraries.navigation.internal.ws.c.UNKNOWN_INCIDENT_TYPE;
		// Example: an ai value with ordinal 14 returns INCIDENT_SNOW, while ordinal 17 falls to
		// b().
		switch (type.ordinal()) {
			case 0:
				return com.google.android.libraries.navigation.internal.ws.c.UNKNOWN_INCIDENT_TYPE;
			case 1:
				return com.google.android.libraries.navigation.internal.ws.c.INCIDENT_ROAD_CLOSED;
			case 2:
				return com.google.android.libraries.navigation.internal.ws.c.INCIDENT_CRASH;
			case 3:
				return com.google.android.libraries.navigation.internal.ws.c.INCIDENT_CONSTRUCTION;
			case 4:
				return com.google.android.libraries.navigation.internal.ws.c.INCIDENT_FIXED_CAMERA;
			case 5:
				return com.google.android.libraries.navigation.internal.ws.c.INCIDENT_MOBILE_CAMERA;
			case 6:
				return com.google.android.libraries.navigation.internal.ws.c.INCIDENT_SUSPECTED_JAM;
			case 7:
				return com.google.android.libraries.navigation.internal.ws.c.INCIDENT_SPEED_LIMIT;
			case 8:
				return com.google.android.libraries.navigation.internal.ws.c.INCIDENT_SUSPECTED_CLOSURE;
			case 9:
				return com.google.android.libraries.navigation.internal.ws.c.INCIDENT_LANE_CLOSURE;
			case 10:
				return com.google.android.libraries.navigation.internal.ws.c.INCIDENT_STALLED_VEHICLE;
			case 11:
				return com.google.android.libraries.navigation.internal.ws.c.INCIDENT_OBJECT_ON_ROAD;
			case 12:
				return com.google.android.libraries.navigation.internal.ws.c.INCIDENT_POLICE_PRESENCE;
			case 13:
				return com.google.android.libraries.navigation.internal.ws.c.INCIDENT_MOBILE_SPEED_CAMERA;
			case 14:
				return com.google.android.libraries.navigation.internal.ws.c.INCIDENT_SNOW;
			case 15:
				return com.google.android.libraries.navigation.internal.ws.c.INCIDENT_FOG;
			case 16:
				return com.google.android.libraries.navigation.internal.ws.c.INCIDENT_FLOOD;
			default:
				return b();
		}
	}

	@Override
	public final Object e(Object obj) {
		int ordinal = ((com.google.android.libraries.navigation.internal.ws.c) obj).ordinal();
		switch (ordinal) {
			case 0:
				return ai.UNKNOWN_INCIDENT_TYPE;
			case 1:
				return ai.INCIDENT_ROAD_CLOSED;
			case 2:
				return ai.INCIDENT_CRASH;
			case 3:
				return ai.INCIDENT_CONSTRUCTION;
			case 4:
				return ai.INCIDENT_FIXED_CAMERA;
			case 5:
				return ai.INCIDENT_MOBILE_CAMERA;
			case 6:
				return ai.INCIDENT_SUSPECTED_JAM;
			case 7:
				return ai.INCIDENT_SPEED_LIMIT;
			case 8:
				return ai.INCIDENT_SUSPECTED_CLOSURE;
			case 9:
				return ai.INCIDENT_LANE_CLOSURE;
			case 10:
				return ai.INCIDENT_STALLED_VEHICLE;
			case 11:
				return ai.INCIDENT_OBJECT_ON_ROAD;
			case 12:
				return ai.INCIDENT_POLICE_PRESENCE;
			case 13:
				return ai.INCIDENT_MOBILE_SPEED_CAMERA;
			default:
				// Example: ordinal 20 returns INCIDENT_FOG, while ordinals 14 to 18, or 22 and
				// above, go to c().
				switch (ordinal) {
					case 19:
						return ai.INCIDENT_SNOW;
					case 20:
						return ai.INCIDENT_FOG;
					case 21:
						return ai.INCIDENT_FLOOD;
					default:
						return c();
				}
		}
	}
}
