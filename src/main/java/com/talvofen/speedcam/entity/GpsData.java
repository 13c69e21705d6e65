/*
 * Immutable snapshot of a location fix with its accuracy class and its speed in metres per second.
 * from() derives both through GpsUtils. noData() keeps the location but forces NO_DATA and zero
 * speed.
 */
package com.talvofen.speedcam.entity;

import android.location.Location;

import com.talvofen.speedcam.util.GpsUtils;

public class GpsData {

    public final Location location;
    public final GpsAccuracy accuracy;
    public final float speedMSec;

    private GpsData(Location location, GpsAccuracy accuracy, float speedMSec) {
        this.location = location;
        this.accuracy = accuracy;
        this.speedMSec = speedMSec;
    }

    public static GpsData from(Location location) {
        // Accuracy is worked out first because the speed calculation takes it as input.
        GpsAccuracy accuracy = GpsUtils.getGpsAccuracy(location);
        return new GpsData(location, accuracy, GpsUtils.getSpeedMSec(location, accuracy));
    }

    public static GpsData noData(Location location) {
        return new GpsData(location, GpsAccuracy.NO_DATA, 0.0f);
    }

    public enum GpsAccuracy {GOOD, MEDIUM, BAD, NO_DATA}
}
