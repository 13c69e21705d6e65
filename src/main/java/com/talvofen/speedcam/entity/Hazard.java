/*
 * Pairs a POI with whether it is online and its distance in metres, the one mutable field.
 */
package com.talvofen.speedcam.entity;

import unnamed.Poi;

public class Hazard {

	public final Poi poi;
	public final boolean isOnlinePoi;
	public float distanceToMeters;

	public Hazard(final Poi poi, final float distance, final boolean onlinePoi) {
		this.poi = poi;
		this.distanceToMeters = distance;
		this.isOnlinePoi = onlinePoi;
	}
}
