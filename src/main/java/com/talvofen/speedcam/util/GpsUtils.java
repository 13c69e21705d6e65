/*
 * Grades a Location fix into GpsAccuracy levels, then derives an icon and a usable speed from that
 * grade. getGpsAccuracy acts as the gate. Fixes without an accuracy value, or older than five
 * seconds, become NO_DATA, and getSpeedMSec turns NO_DATA into a speed of 0.
 */
package com.talvofen.speedcam.util;

import android.location.Location;
import android.util.Log;

import androidx.annotation.DrawableRes;

import com.talvofen.speedcam.R;
import com.talvofen.speedcam.entity.GpsData;

public class GpsUtils {
    private static final float MIN_GOOD_ACCURACY = 25f;
    private static final float MIN_MEDIUM_ACCURACY = 70f;

    public static GpsData.GpsAccuracy getGpsAccuracy(Location aLocation) {
        if (aLocation != null) {
            Log.d("ZZZ","location.speed: " + aLocation.getSpeed() + " location time " + aLocation.getTime() + " location.hasAccuracy() " + aLocation.hasAccuracy());
        }

        // Staleness compares the fix time with the wall clock, so a fix taken 6000 ms ago is
        // NO_DATA however precise it is.
        if (aLocation == null || !aLocation.hasAccuracy() ||
                aLocation.getTime() < (System.currentTimeMillis() - 5000)) {
            return GpsData.GpsAccuracy.NO_DATA;
        }

        // Accuracy is a radius in metres, so 20 gives GOOD, 50 gives MEDIUM and 80 gives BAD.
        if (aLocation.getAccuracy() <= MIN_GOOD_ACCURACY) {
            return GpsData.GpsAccuracy.GOOD;
        }

        if (aLocation.getAccuracy() > MIN_GOOD_ACCURACY &
                aLocation.getAccuracy() <= MIN_MEDIUM_ACCURACY) {
            return GpsData.GpsAccuracy.MEDIUM;
        }

        return GpsData.GpsAccuracy.BAD;
    }

    @DrawableRes
    public static int getGpsAccuracyIconRes(GpsData.GpsAccuracy aAccuracy) {
        // NO_DATA and BAD share the same bad-signal icon.
        switch (aAccuracy) {
            case NO_DATA:
                return R.drawable.ic_gps_bad;
            case BAD:
                return R.drawable.ic_gps_bad;
            case MEDIUM:
                return R.drawable.ic_gps_medium;
            case GOOD:
                return R.drawable.ic_gps_good;
        }

        // impossible state
        return R.drawable.ic_gps_bad;
    }

    public static float getSpeedMSec(Location aLocation, GpsData.GpsAccuracy aGpsAccuracy) {
        if (aLocation == null || aGpsAccuracy == GpsData.GpsAccuracy.NO_DATA) {
            return 0;
        }

        return aLocation.getSpeed();
    }
}
