package com.talvofen.speedcam.export.leaderboard;

/**
 * Selects which leaderboard slice an LBRequest asks for.
 */
public enum LBType {
	TOP, // total top
	MY_TOP, // user top, the current user top in total top
	MY_COUNTRY_TOP // user' country top, the current user country top in total top
}
