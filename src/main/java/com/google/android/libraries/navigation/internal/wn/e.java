/*
 * Two kinds of closure input: a road closure report or a suspected-closure vote.
 */
package com.google.android.libraries.navigation.internal.wn;

public enum e {
	ROAD_CLOSURE_REPORT,
	SUSPECTED_ROAD_CLOSURE_VOTE
}
