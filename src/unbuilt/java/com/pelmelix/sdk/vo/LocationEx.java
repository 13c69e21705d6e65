package com.pelmelix.sdk.vo;

import android.location.Location;

import com.pelmelix.sdk.messages.LocationLogMessage;

import java.util.Objects;
import java.util.TimeZone;

public class LocationEx extends Location {

    public long sampleId = -1;
    public int networkType = -1;

    public int flags;

    public String timeZoneId;
    public int timeZoneOffset;

    public Float indoorOutdoorWeight = null;

    public boolean mocked;

    public double distance;
    public long duration;
    public long startTime;

    public LocationEx(String provider) {
        super(provider);
    }

    public LocationEx(Location l) {
        super(l);

        this.timeZoneId = TimeZone.getDefault().getID();
        this.timeZoneOffset = TimeZone.getDefault().getOffset(l.getTime());
        this.mocked = false;
        this.distance = 0;
        this.duration = 0;
        this.startTime = 0;
    }

    public LocationLogMessage toLogMessage() {
        LocationLogMessage.Builder builder = new LocationLogMessage.Builder();
        builder.time_stamp(getTime());
        builder.time_zone_id(this.timeZoneId);
        builder.time_zone_offset(this.timeZoneOffset);
        builder.provider(getProvider());
        builder.latitude(getLatitude());
        builder.longitude(getLongitude());
        if (hasAccuracy()) {
            builder.accuracy(getAccuracy());
        }
        if (hasAltitude()) {
            builder.altitude(getAltitude());
        }
        if (hasBearing()) {
            builder.bearing(getBearing());
        }
        if (hasSpeed()) {
            builder.speed(getSpeed());
        }
        builder.indoorOutdoorWeight(indoorOutdoorWeight);
        return builder.build();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LocationEx that = (LocationEx) obj;
        if (that.sampleId != this.sampleId) {
            return false;
        }
        if (that.getProvider().compareTo(this.getProvider()) != 0) {
            return false;
        }
        if (that.getTime() != this.getTime()) {
            return false;
        }
        if (that.getElapsedRealtimeNanos() != this.getElapsedRealtimeNanos()) {
            return false;
        }
        if (that.getLatitude() != this.getLatitude()) {
            return false;
        }
        if (that.getLongitude() != this.getLongitude()) {
            return false;
        }
        if (that.getAltitude() != this.getAltitude()) {
            return false;
        }
        if (that.getSpeed() != this.getSpeed()) {
            return false;
        }
        if (that.getBearing() != this.getBearing()) {
            return false;
        }
        if (that.getAccuracy() != this.getAccuracy()) {
            return false;

        }
        return Objects.equals(that.indoorOutdoorWeight, indoorOutdoorWeight);
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + this.getProvider().hashCode();
        result = 31 * result + Long.valueOf(this.getTime()).hashCode();
        result = 31 * result + Double.valueOf(this.getLatitude()).hashCode();
        result = 31 * result + Double.valueOf(this.getLongitude()).hashCode();
        result = 31 * result + (this.hasAltitude() ? Double.valueOf(this.getAltitude()).hashCode() : 0);
        result = 31 * result + (this.hasSpeed() ? Float.valueOf(this.getSpeed()).hashCode() : 0);
        result = 31 * result + (this.hasBearing() ? Float.valueOf(this.getBearing()).hashCode() : 0);
        result = 31 * result + (this.hasAccuracy() ? Float.valueOf(this.getAccuracy()).hashCode() : 0);
        result = 31 * result + (indoorOutdoorWeight != null ? indoorOutdoorWeight.hashCode() : 0);
        return result;
    }
}
