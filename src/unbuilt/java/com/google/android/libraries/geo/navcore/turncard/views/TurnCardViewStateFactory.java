package com.google.android.libraries.geo.navcore.turncard.views;

import com.google.android.libraries.navigation.internal.tg.af;
import com.google.android.libraries.navigation.internal.tg.at;

/**
 * Card view state, with a factory for its default builder.
 */
public abstract class TurnCardViewStateFactory {
	/**
	 * Creates a builder preset with the default maneuver, empty distance text and the default cue.
	 */
	public static TurnCardViews createDefault() {
		// Each call builds a new instance, so changing the returned defaults never affects another
		// caller's copy. The distance text starts empty, never null.
		TurnCardViewsImpl defaults = new TurnCardViewsImpl();
		defaults.setManeuverState(at.b().a());
		defaults.setDistanceText("");
		defaults.setCue(af.e().a());
		return defaults;
	}
}
