/*
 * Wraps a stored TripModel and adds its start and stop Points plus route lookups made on demand.
 * The constructor builds the Points once from the model's coordinates, and the scalar getters
 * delegate straight to the model. getLocations and getTripRoutePoints each open a new cursor from
 * the LocationsProvider for the trip's start-to-stop time span and turn its rows into points.
 * Nothing is cached, so every route call queries the provider again.
 */
package com.fenronor.jedai.common.trip;

import android.database.Cursor;

import com.fenronor.jedai.common.poi.Point;

import java.util.ArrayList;
import java.util.List;

public class Trip {

    private final Point mStartLocation;
    private final Point mStopLocation;
    private final TripModel mTripModel;
    private final LocationsProvider mLocationsProvider;

    /**
     * tripModel must not be null, since its coordinates are read here. The Points keep the values
     * as they were at construction, so a later restore on the same model is not reflected in them.
     */
    public Trip(TripModel tripModel, LocationsProvider locationsProvider) {
        mTripModel = tripModel;
        mLocationsProvider = locationsProvider;

        mStartLocation = new Point(tripModel.getStartLatitude(), tripModel.getStartLongitude());
        mStopLocation = new Point(tripModel.getStopLatitude(), tripModel.getStopLongitude());
    }

    /**
     * Also compares the provider, so two Trips over equal models but different LocationsProvider
     * instances are equal only if the provider's own equals says so.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Trip)) return false;

        Trip trip = (Trip) o;

        if (mTripModel != null ? !mTripModel.equals(trip.mTripModel) : trip.mTripModel != null) return false;
        if (mLocationsProvider != null ? !mLocationsProvider.equals(trip.mLocationsProvider) : trip.mLocationsProvider != null)
            return false;
        if (mStartLocation != null ? !mStartLocation.equals(trip.mStartLocation) : trip.mStartLocation != null)
            return false;
        return mStopLocation != null ? mStopLocation.equals(trip.mStopLocation) : trip.mStopLocation == null;
    }

    public double getAvgSpeed() {
        return mTripModel.getAvgSpeed();
    }

    public double getDrivingDistance() {
        return mTripModel.getDrivingDistance();
    }

    public long getDrivingTime() {
        return mTripModel.getDrivingTime();
    }

    public long getId() {
        return mTripModel.getId();
    }

    /**
     * try-with-resources closes the cursor on every path, including when reading a row throws. A
     * null cursor is allowed there, and this method then returns null rather than an empty list.
     * The value 120f is passed to the provider unchanged, along with the two end points.
     */
    public List<Point> getLocations() {
        try (Cursor locationsCursor = mLocationsProvider
                .getLocations(mTripModel.getStartTimestamp(),
                        mTripModel.getStopTimestamp(), mStartLocation, mStopLocation, 120f)) {
            if (locationsCursor == null) return null;
            List<Point> locations = new ArrayList<>();
            while (locationsCursor.moveToNext()) {
                // Column positions are looked up by name for each row, so the provider's cursor
                // only needs columns named Latitude and Longitude, in any order.
                locations.add(new Point(locationsCursor.getDouble(locationsCursor.getColumnIndex("Latitude")),
                        locationsCursor.getDouble(locationsCursor.getColumnIndex("Longitude"))));
            }
            return locations;
        }
    }

    public Point getStartLocation() {
        return mStartLocation;
    }

    public long getStartTimestamp() {
        return mTripModel.getStartTimestamp();
    }

    public long getStartTimestampLocal() {
        return mTripModel.getStartTimestampLocal();
    }

    public Point getStopLocation() {
        return mStopLocation;
    }

    public long getStopTimestamp() {
        return mTripModel.getStopTimestamp();
    }

    public long getStopTimestampLocal() {
        return mTripModel.getStopTimestampLocal();
    }

    /**
     * Runs the same query as getLocations, with equal Points rebuilt from the model, but each row
     * also supplies LocationTime, so every TripRoutePoint carries its timestamp. A null cursor
     * again gives null.
     */
    public List<TripRoutePoint> getTripRoutePoints() {
        try (Cursor locationsCursor = mLocationsProvider
                .getLocations(mTripModel.getStartTimestamp(),
                        mTripModel.getStopTimestamp(),
                        new Point(mTripModel.getStartLatitude(), mTripModel.getStartLongitude()),
                        new Point(mTripModel.getStopLatitude(), mTripModel.getStopLongitude()), 120f)) {
            if (locationsCursor == null) return null;
            List<TripRoutePoint> locations = new ArrayList<>();
            while (locationsCursor.moveToNext()) {
                locations.add(new TripRoutePoint(locationsCursor.getLong(locationsCursor.getColumnIndex("LocationTime")),
                        locationsCursor.getDouble(locationsCursor.getColumnIndex("Latitude")),
                        locationsCursor.getDouble(locationsCursor.getColumnIndex("Longitude"))));
            }
            return locations;
        }
    }

    public double getVehicleType() {
        return mTripModel.getVehicleType();
    }

    /**
     * Combines the same four fields as equals, in the same order and with 31 as the multiplier, so
     * equal Trips hash alike.
     */
    @Override
    public int hashCode() {
        int result = mTripModel != null ? mTripModel.hashCode() : 0;
        result = 31 * result + (mLocationsProvider != null ? mLocationsProvider.hashCode() : 0);
        result = 31 * result + (mStartLocation != null ? mStartLocation.hashCode() : 0);
        result = 31 * result + (mStopLocation != null ? mStopLocation.hashCode() : 0);
        return result;
    }
}
