package com.talvofen.speedcam.util;

import android.location.Location;

import pair.BooleanPair;
import unnamed.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 * Places POIs on the radar view: each step takes and gives pairs of a point (a) and its POI (b).
 */
public class GeoUtils {

    /** A point: meters east and north of the user, or pixels on the screen. */
    public static class ScreenPoint {
        public final double x;
        public final double y;

        public ScreenPoint(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }

    /** Each POI's distance and bearing from the location, as meters east (x) and north (y). */
    public static List<BooleanPair> getCartesianFromPolarCoordinates(Location location, List<Poi> pois) {
        List<BooleanPair> points = new ArrayList<>();
        float[] result = new float[2];
        for (Poi poi : pois) {
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), poi.mLat, poi.mLon, result);
            double bearing = Math.toRadians(result[1]);
            points.add(new BooleanPair(new ScreenPoint(result[0] * Math.sin(bearing), result[0] * Math.cos(bearing)), poi));
        }
        return points;
    }

    /** Turns the points clockwise by the degrees; -bearing puts the travel direction north. */
    public static List<BooleanPair> adjustBearing(List<BooleanPair> points, float degrees) {
        double angle = Math.toRadians(degrees);
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        List<BooleanPair> turned = new ArrayList<>();
        for (BooleanPair pair : points) {
            ScreenPoint p = (ScreenPoint) pair.a;
            turned.add(new BooleanPair(new ScreenPoint(p.x * cos + p.y * sin, p.y * cos - p.x * sin), pair.b));
        }
        return turned;
    }

    /**
     * Meters to pixels: metersInHeight span the canvas height in portrait and its width in
     * landscape; the user stands at the middle of the width, at shiftRatio of the height.
     */
    public static List<BooleanPair> adjustPointsToScreen(List<BooleanPair> points, int width, int height,
                                                         double metersInHeight, boolean portrait, float shiftRatio) {
        double pixelsPerMeter = (portrait ? height : width) / metersInHeight;
        List<BooleanPair> onScreen = new ArrayList<>();
        for (BooleanPair pair : points) {
            ScreenPoint p = (ScreenPoint) pair.a;
            onScreen.add(new BooleanPair(new ScreenPoint(width / 2.0 + p.x * pixelsPerMeter,
                    height * shiftRatio - p.y * pixelsPerMeter), pair.b));
        }
        return onScreen;
    }
}
