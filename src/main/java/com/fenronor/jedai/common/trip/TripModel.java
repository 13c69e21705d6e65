/*
 * Holds one trip row in memory and converts it to and from the database. restore fills every field
 * from a cursor by column position, and toContentValues turns the fields back into named column
 * values for an insert or update. setId lets a row id be attached afterwards. Apart from restore
 * and setId the object is never changed, and equals and hashCode compare all thirteen fields, so
 * two models are equal only when every stored value matches.
 */
package com.fenronor.jedai.common.trip;

import static com.fenronor.jedai.common.contracts.TripContract.COLUMN_AVG_SPEED;
import static com.fenronor.jedai.common.contracts.TripContract.COLUMN_DRIVING_DISTANCE;
import static com.fenronor.jedai.common.contracts.TripContract.COLUMN_DRIVING_TIME;
import static com.fenronor.jedai.common.contracts.TripContract.COLUMN_START_LATITUDE;
import static com.fenronor.jedai.common.contracts.TripContract.COLUMN_START_LONGITUDE;
import static com.fenronor.jedai.common.contracts.TripContract.COLUMN_START_TIMESTAMP;
import static com.fenronor.jedai.common.contracts.TripContract.COLUMN_START_TIMESTAMP_LOCAL;
import static com.fenronor.jedai.common.contracts.TripContract.COLUMN_STOP_LATITUDE;
import static com.fenronor.jedai.common.contracts.TripContract.COLUMN_STOP_LONGITUDE;
import static com.fenronor.jedai.common.contracts.TripContract.COLUMN_STOP_TIMESTAMP;
import static com.fenronor.jedai.common.contracts.TripContract.COLUMN_STOP_TIMESTAMP_LOCAL;
import static com.fenronor.jedai.common.contracts.TripContract.COLUMN_VEHICLE_TYPE;
import static com.fenronor.jedai.common.contracts.TripContract._ID;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Objects;

public class TripModel {

    /**
     * Timestamps and driving time are kept as long, while distance, speed and coordinates are kept
     * as double, matching the INTEGER and REAL column types of the newest table layout.
     */
    private double mAvgSpeed;
    private double mDrivingDistance;
    private long mDrivingTime;
    /**
     * Zero, which the no-argument constructor leaves, means the row has no id yet; see
     * toContentValues.
     */
    private long mId;
    private double mStartLatitude;
    private double mStartLongitude;
    private long mStartTimestamp;
    private long mStartTimestampLocal;
    private double mStopLatitude;
    private double mStopLongitude;
    private long mStopTimestamp;
    private long mStopTimestampLocal;
    private int mVehicleType;

    /**
     * Leaves every field at zero until restore or setId sets them.
     */
    public TripModel() {
    }

    /**
     * The arguments follow the column order of TripContract.PROJECTION_ALL, with id first and
     * vehicleType last.
     */
    public TripModel(long id, long startTimestamp, long startTimestampLocal, long stopTimestamp,
                     long stopTimestampLocal, long drivingTime, double drivingDistance, double avgSpeed, double startLatitude,
                     double startLongitude, double stopLatitude, double stopLongitude, int vehicleType) {
        mId = id;
        mStartTimestamp = startTimestamp;
        mStartTimestampLocal = startTimestampLocal;
        mStopTimestamp = stopTimestamp;
        mStopTimestampLocal = stopTimestampLocal;
        mDrivingTime = drivingTime;
        mDrivingDistance = drivingDistance;
        mAvgSpeed = avgSpeed;
        mStartLatitude = startLatitude;
        mStartLongitude = startLongitude;
        mStopLatitude = stopLatitude;
        mStopLongitude = stopLongitude;
        mVehicleType = vehicleType;
    }

    /**
     * Doubles are compared with Double.compare rather than ==, so two NaN values count as equal
     * and 0.0 differs from -0.0. This keeps equals in line with hashCode, where Objects.hash boxes
     * the doubles and Double.hashCode treats them the same way. getClass() is used, so an instance
     * of a subclass never equals a plain TripModel.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TripModel tripModel = (TripModel) o;

        if (mId != tripModel.getId()) return false;
        if (mStartTimestamp != tripModel.getStartTimestamp()) return false;
        if (mStartTimestampLocal != tripModel.getStartTimestampLocal()) return false;
        if (mStopTimestamp != tripModel.getStopTimestamp()) return false;
        if (mStopTimestampLocal != tripModel.getStopTimestampLocal()) return false;
        if (mDrivingTime != tripModel.getDrivingTime()) return false;
        if (Double.compare(tripModel.getDrivingDistance(), mDrivingDistance) != 0) return false;
        if (Double.compare(tripModel.getAvgSpeed(), mAvgSpeed) != 0) return false;
        if (Double.compare(tripModel.getStartLatitude(), mStartLatitude) != 0) return false;
        if (Double.compare(tripModel.getStartLongitude(), mStartLongitude) != 0) return false;
        if (Double.compare(tripModel.getStopLatitude(), mStopLatitude) != 0) return false;
        if (Double.compare(tripModel.getStopLongitude(), mStopLongitude) != 0) return false;
        return mVehicleType == tripModel.getVehicleType();
    }

    /**
     * Covers the same thirteen fields as equals, so a field added to one must also be added to the
     * other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mId, mStartTimestamp, mStartTimestampLocal, mStopTimestamp, mStopTimestampLocal,
                mDrivingTime, mDrivingDistance, mAvgSpeed, mStartLatitude, mStartLongitude, mStopLatitude,
                mStopLongitude, mVehicleType);
    }

    public double getAvgSpeed() {
        return mAvgSpeed;
    }

    public double getDrivingDistance() {
        return mDrivingDistance;
    }

    public long getDrivingTime() {
        return mDrivingTime;
    }

    public long getId() {
        return mId;
    }

    public double getStartLatitude() {
        return mStartLatitude;
    }

    public double getStartLongitude() {
        return mStartLongitude;
    }

    public long getStartTimestamp() {
        return mStartTimestamp;
    }

    public long getStartTimestampLocal() {
        return mStartTimestampLocal;
    }

    public double getStopLatitude() {
        return mStopLatitude;
    }

    public double getStopLongitude() {
        return mStopLongitude;
    }

    public long getStopTimestamp() {
        return mStopTimestamp;
    }

    public long getStopTimestampLocal() {
        return mStopTimestampLocal;
    }

    public int getVehicleType() {
        return mVehicleType;
    }

    /**
     * Reads the cursor's current row by fixed positions. The cursor must therefore come from a
     * query using TripContract.PROJECTION_ALL, or the same column order, and must already be
     * positioned on a row, because this method never moves it. Position 6, DrivingDistance, is
     * read with getDouble, so both INTEGER and REAL storage come back as a double.
     */
    public void restore(Cursor cursor) {
        mId = cursor.getLong(0);
        mStartTimestamp = cursor.getLong(1);
        mStartTimestampLocal = cursor.getLong(2);
        mStopTimestamp = cursor.getLong(3);
        mStopTimestampLocal = cursor.getLong(4);
        mDrivingTime = cursor.getLong(5);
        mDrivingDistance = cursor.getDouble(6);
        mAvgSpeed = cursor.getDouble(7);
        mStartLatitude = cursor.getDouble(8);
        mStartLongitude = cursor.getDouble(9);
        mStopLatitude = cursor.getDouble(10);
        mStopLongitude = cursor.getDouble(11);
        mVehicleType = cursor.getInt(12);
    }

    /**
     * This is the only setter, and a positive id makes toContentValues include the _id column.
     */
    public void setId(long id) {
        mId = id;
    }

    /**
     * _id is put only when mId > 0. A model with id 0 yields values without _id, so an insert lets
     * SQLite assign the rowid, while id 42 yields _id = 42 and targets that exact row. The other
     * twelve columns are always written, including VehicleType, so the target table needs that
     * column.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        if (mId > 0) {
            values.put(_ID, mId);
        }
        values.put(COLUMN_START_TIMESTAMP, mStartTimestamp);
        values.put(COLUMN_START_TIMESTAMP_LOCAL, mStartTimestampLocal);
        values.put(COLUMN_STOP_TIMESTAMP, mStopTimestamp);
        values.put(COLUMN_STOP_TIMESTAMP_LOCAL, mStopTimestampLocal);
        values.put(COLUMN_DRIVING_TIME, mDrivingTime);
        values.put(COLUMN_DRIVING_DISTANCE, mDrivingDistance);
        values.put(COLUMN_AVG_SPEED, mAvgSpeed);
        values.put(COLUMN_START_LATITUDE, mStartLatitude);
        values.put(COLUMN_START_LONGITUDE, mStartLongitude);
        values.put(COLUMN_STOP_LATITUDE, mStopLatitude);
        values.put(COLUMN_STOP_LONGITUDE, mStopLongitude);
        values.put(COLUMN_VEHICLE_TYPE, mVehicleType);
        return values;
    }

    /**
     * Prints all thirteen fields, each under its member name.
     */
    @Override
    public String toString() {
        return "TripModel{" +
                "mId=" + mId +
                ", mStartTimestamp=" + mStartTimestamp +
                ", mStartTimestampLocal=" + mStartTimestampLocal +
                ", mStopTimestamp=" + mStopTimestamp +
                ", mStopTimestampLocal=" + mStopTimestampLocal +
                ", mDrivingTime=" + mDrivingTime +
                ", mDrivingDistance=" + mDrivingDistance +
                ", mAvgSpeed=" + mAvgSpeed +
                ", mStartLatitude=" + mStartLatitude +
                ", mStartLongitude=" + mStartLongitude +
                ", mStopLatitude=" + mStopLatitude +
                ", mStopLongitude=" + mStopLongitude +
                ", mVehicleType=" + mVehicleType +
                '}';
    }
}
