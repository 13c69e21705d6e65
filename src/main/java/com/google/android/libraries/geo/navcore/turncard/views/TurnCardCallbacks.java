package com.google.android.libraries.geo.navcore.turncard.views;

/**
 * Marker interface for the listener of a step instruction container.
 */
public interface TurnCardCallbacks {
}
