/*
 * Groups a list of Trip objects under one shared start Point and stop Point, with null-safe
 * equality and hashing over all three values.
 */
package com.fenronor.jedai.common.trip;

import com.fenronor.jedai.common.poi.Point;

import java.util.List;

public class ClusteredTrip {

 private final Point mStartLocation;
 private final Point mStopLocation;
 private final List<Trip> mTrips;

 /**
  * The list reference is stored as given, not copied, so later changes made through the caller's
  * list or through getTrips show up here.
  */
 public ClusteredTrip(Point startLocation, Point stopLocation, List<Trip> trips) {
  mStartLocation = startLocation;
  mStopLocation = stopLocation;
  mTrips = trips;
 }

 @Override
 public boolean equals(Object o) {
  if (this == o) return true;
  if (!(o instanceof ClusteredTrip)) return false;

  ClusteredTrip that = (ClusteredTrip)o;

  if (mStartLocation != null ? !mStartLocation.equals(that.mStartLocation) : that.mStartLocation != null)
   return false;
  if (mStopLocation != null ? !mStopLocation.equals(that.mStopLocation) : that.mStopLocation != null)
   return false;
  // List equality compares elements one by one in order, so the same trips in a different order
  // make two clusters unequal.
  return mTrips != null ? mTrips.equals(that.mTrips) : that.mTrips == null;
 }

 public Point getStartLocation() {
  return mStartLocation;
 }

 public Point getStopLocation() {
  return mStopLocation;
 }

 public List<Trip> getTrips() {
  return mTrips;
 }

 @Override
 public int hashCode() {
  int result = mStartLocation != null ? mStartLocation.hashCode() : 0;
  result = 31 * result + (mStopLocation != null ? mStopLocation.hashCode() : 0);
  result = 31 * result + (mTrips != null ? mTrips.hashCode() : 0);
  return result;
 }
}
