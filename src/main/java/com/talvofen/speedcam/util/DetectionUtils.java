/*
 * Picks the first point of interest that the current position and heading are approaching, by
 * passing each list entry through distance and angle checks in MapUtils. detect walks the list in
 * order. Each candidate must pass the 1500 m radius check, then a distance limit for its alert
 * type, then a facing check whose allowed angle depends on the measured distance.
 */
package com.talvofen.speedcam.util;

import android.location.Location;
import android.util.Log;

import unnamed.Poi;
import unnamed.AlertType;

import java.util.List;

public class DetectionUtils {
	private static final String TAG = DetectionUtils.class.getSimpleName();

	private static final float CRITICAL_DISTANCE_TO_HANDLE_POIS_METERS = 1500f;

	public static class CustomLocation {
		public double lat;
		public double lon;
		public float bearing;

		public CustomLocation(double aLat, double aLon, float aBearing) {
			lat = aLat;
			lon = aLon;
			bearing = aBearing;
		}
	}

	public static Poi detect(List<Poi> aPOIs,
							 CustomLocation aLocation) {

		// A bearing of exactly 0 is treated as no heading, so detection is skipped and null
		// returned.
		if (aPOIs.isEmpty() || aLocation.bearing == 0f) {
			Log.d(TAG, "detect SKIPPED");
			return null;
		}

		for (Poi poi : aPOIs) {
			if (MapUtils.checkCriticalDistanceToPOI(poi, aLocation, CRITICAL_DISTANCE_TO_HANDLE_POIS_METERS)) {
				float distance = MapUtils.getDistanceBetweenMeters(aLocation.lat, aLocation.lon, poi.mLat, poi.mLon);

				// Check distance also

				if (MapUtils.isDistanceToPoiAllowedForType(distance, AlertType.fromValue(poi.mType))) {
					if (MapUtils.isPOIsLookAtEachOtherForDirType(aLocation.lat, aLocation.lon, poi.mLat, poi.mLon, aLocation.bearing, poi.mDirection,
							MapUtils.getAllowedAngleForDistance(distance), poi.mDirType)) {
						return poi;
					}
				}
			}
		}

		return null;
	}

	public static CustomLocation toCustomLocation(Location aLocation) {
		return new CustomLocation(aLocation.getLatitude(), aLocation.getLongitude(), aLocation.getBearing());
	}
}
