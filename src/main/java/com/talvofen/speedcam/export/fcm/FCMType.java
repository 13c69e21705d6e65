/*
 * Kinds of message: an info message, rating changes, global and per-country top-list entries, a
 * processed POI, and UNKNOWN.
 */
package com.talvofen.speedcam.export.fcm;

public enum FCMType {
	/// content types
	SHOW_INFO_MESSAGE,

	/// rating change types
	RATING_CHANGED,
	RATED_TO_TOP_50,
	RATED_TO_TOP_100,
	RATED_TO_TOP_500,
	RATED_TO_TOP_1000,
	RATED_TO_COUNTRIES_50_TOP,
	RATED_TO_COUNTRIES_100_TOP,
	RATED_TO_COUNTRIES_500_TOP,
	RATED_TO_COUNTRIES_1000_TOP,
	YOUR_POI_PROCESSED,

	UNKNOWN;
}
