package com.google.android.libraries.geo.navcore.turncard.views;

/**
 * Orientation reference for a corner of a rectangular shape.
 */
public enum CornerPosition {
	/**
	 * The top-left of an LTR shape or a top-right corner of an RTL shape.
	 */
	TOP_START,

	/**
	 * The top-right of an LTR shape or a top-left corner of an RTL shape.
	 */
	TOP_END,

	/**
	 * The bottom-right of an LTR shape or a bottom-left corner of an RTL shape.
	 */
	BOTTOM_END,

	/**
	 * The bottom-left of an LTR shape or a bottom-right corner of an RTL shape.
	 */
	BOTTOM_START;

	/**
	 * Declaration order fixes the ordinals: TOP_START is 0 and BOTTOM_START is 3, running
	 * clockwise in LTR.
	 */
	CornerPosition() {
	}
}
