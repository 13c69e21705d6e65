/*
 * A POI waiting to be sent, with its position, direction, country code, comment and creation time.
 * It implements Parcelable so it can travel in a Bundle or Intent. writeToParcel and the Parcel
 * constructor must handle the fields in one shared order.
 */
package com.talvofen.speedcam.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PendingPoi implements Parcelable {

    public final long id;
    public final double lat;
    public final double lon;
    public final int direction;

    public final String countryCode;
    public final String comment;
    public final long creatingTS;

    public PendingPoi(long id, double lat, double lon, int direction, String countryCode, String comment, long creatingTS) {
        this.id = id;
        this.lat = lat;
        this.lon = lon;
        this.direction = direction;
        this.countryCode = countryCode;
        this.comment = comment;
        this.creatingTS = creatingTS;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in PendingPoi(Parcel). Adding or swapping
        // a field on one side only shifts every later value, so a lat could come back as a lon.
        dest.writeLong(this.id);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeInt(this.direction);
        dest.writeString(this.countryCode);
        dest.writeString(this.comment);
        dest.writeLong(this.creatingTS);
    }

    protected PendingPoi(Parcel in) {
        this.id = in.readLong();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.direction = in.readInt();
        this.countryCode = in.readString();
        this.comment = in.readString();
        this.creatingTS = in.readLong();
    }

    /**
     * The platform looks for this static field to recreate instances and arrays from a Parcel.
     */
    public static final Creator<PendingPoi> CREATOR = new Creator<PendingPoi>() {
        @Override
        public PendingPoi createFromParcel(Parcel source) {
            return new PendingPoi(source);
        }

        @Override
        public PendingPoi[] newArray(int size) {
            return new PendingPoi[size];
        }
    };
}
