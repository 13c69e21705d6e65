/*
 * A Point that also carries a long timestamp, which is set only through the constructor.
 */
package com.fenronor.jedai.common.trip;

import com.fenronor.jedai.common.poi.Point;

public class TripRoutePoint extends Point {
    private long mTimestamp;

    /**
     * Sets timestamp, latitude and longitude all to zero.
     */
    public TripRoutePoint() {
        this(0, 0, 0);
    }

    public TripRoutePoint(long timestamp, double latitude, double longitude) {
        super(latitude, longitude);
        mTimestamp = timestamp;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    @Override
    public String toString() {
        return "TripRoutePoint{" +
                "mTimestamp=" + mTimestamp +
                super.toString() +
                '}';
    }
}
