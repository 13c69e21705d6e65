/*
 * Defines the SQLite layout of the trip table: its name, the column names, their zero-based
 * positions in a full projection, and CREATE and DROP statements for it. PROJECTION_ALL and the
 * COLUMN_ID_* positions must stay in the same order, because TripModel.restore reads a cursor by
 * positions 0 to 12 while toContentValues writes by these names. The three CREATE variants
 * describe successive column layouts. Each uses IF NOT EXISTS, so changing the layout of an
 * existing table needs UPGRADE_TABLE run first.
 */
package com.fenronor.jedai.common.contracts;

import android.provider.BaseColumns;

/**
 * Implementing BaseColumns brings in the _ID name ("_id"), used as the first projected column and
 * as the primary key.
 */
public class TripContract implements BaseColumns {

    public static final String TABLE_NAME = "Trip";

    /**
     * These are positions into PROJECTION_ALL, so COLUMN_ID_VEHICLE_TYPE = 12 is its thirteenth
     * entry. Adding or reordering a column means shifting these values and the hard-coded indices
     * in TripModel.restore together.
     */
    public static final int COLUMN_ID_ID = 0;
    public static final int COLUMN_ID_START_TIMESTAMP = 1;
    public static final int COLUMN_ID_START_TIMESTAMP_LOCAL = 2;
    public static final int COLUMN_ID_STOP_TIMESTAMP = 3;
    public static final int COLUMN_ID_STOP_TIMESTAMP_LOCAL = 4;
    public static final int COLUMN_ID_DRIVING_TIME = 5;
    public static final int COLUMN_ID_DRIVING_DISTANCE = 6;
    public static final int COLUMN_ID_AVG_SPEED = 7;
    public static final int COLUMN_ID_START_LATITUDE = 8;
    public static final int COLUMN_ID_START_LONGITUDE = 9;
    public static final int COLUMN_ID_STOP_LATITUDE = 10;
    public static final int COLUMN_ID_STOP_LONGITUDE = 11;
    public static final int COLUMN_ID_VEHICLE_TYPE = 12;

    public static final String COLUMN_START_TIMESTAMP = "StartTimestamp";
    public static final String COLUMN_START_TIMESTAMP_LOCAL = "StartTimestampLocal";
    public static final String COLUMN_STOP_TIMESTAMP = "StopTimestamp";
    public static final String COLUMN_STOP_TIMESTAMP_LOCAL = "StopTimestampLocal";
    public static final String COLUMN_DRIVING_TIME = "DrivingTime";
    public static final String COLUMN_DRIVING_DISTANCE = "DrivingDistance";
    public static final String COLUMN_AVG_SPEED = "AvgSpeed";
    public static final String COLUMN_START_LATITUDE = "StartLatitude";
    public static final String COLUMN_START_LONGITUDE = "StartLongitude";
    public static final String COLUMN_STOP_LATITUDE = "StopLatitude";
    public static final String COLUMN_STOP_LONGITUDE = "StopLongitude";
    public static final String COLUMN_VEHICLE_TYPE = "VehicleType";

    /**
     * The order here sets the cursor positions. It includes VehicleType, which only
     * CREATE_TABLE_33 creates, so a query using this projection needs a table built from that
     * statement.
     */
    public static final String[] PROJECTION_ALL = {
            _ID,
            COLUMN_START_TIMESTAMP,
            COLUMN_START_TIMESTAMP_LOCAL,
            COLUMN_STOP_TIMESTAMP,
            COLUMN_STOP_TIMESTAMP_LOCAL,
            COLUMN_DRIVING_TIME,
            COLUMN_DRIVING_DISTANCE,
            COLUMN_AVG_SPEED,
            COLUMN_START_LATITUDE,
            COLUMN_START_LONGITUDE,
            COLUMN_STOP_LATITUDE,
            COLUMN_STOP_LONGITUDE,
            COLUMN_VEHICLE_TYPE
    };

    /**
     * _id INTEGER PRIMARY KEY makes the id an alias of the SQLite rowid, so a row inserted without
     * _id gets the next id automatically. This variant stores DrivingDistance as INTEGER and has
     * no VehicleType column.
     */
    public static final String CREATE_TABLE_29 = "CREATE TABLE IF NOT EXISTS Trip (_id INTEGER PRIMARY KEY, " +
            COLUMN_START_TIMESTAMP + " INTEGER, " +
            COLUMN_START_TIMESTAMP_LOCAL + " INTEGER, " +
            COLUMN_STOP_TIMESTAMP + " INTEGER, " +
            COLUMN_STOP_TIMESTAMP_LOCAL + " INTEGER, " +
            COLUMN_DRIVING_TIME + " INTEGER, " +
            COLUMN_DRIVING_DISTANCE + " INTEGER, " +
            COLUMN_AVG_SPEED + " REAL," +
            COLUMN_START_LATITUDE + " REAL," +
            COLUMN_START_LONGITUDE + " REAL," +
            COLUMN_STOP_LATITUDE + " REAL," +
            COLUMN_STOP_LONGITUDE + " REAL )";

    /**
     * Same as CREATE_TABLE_29 except that DrivingDistance is REAL, matching the double kept by
     * TripModel.
     */
    public static final String CREATE_TABLE_31 = "CREATE TABLE IF NOT EXISTS Trip (_id INTEGER PRIMARY KEY, " +
            COLUMN_START_TIMESTAMP + " INTEGER, " +
            COLUMN_START_TIMESTAMP_LOCAL + " INTEGER, " +
            COLUMN_STOP_TIMESTAMP + " INTEGER, " +
            COLUMN_STOP_TIMESTAMP_LOCAL + " INTEGER, " +
            COLUMN_DRIVING_TIME + " INTEGER, " +
            COLUMN_DRIVING_DISTANCE + " REAL, " +
            COLUMN_AVG_SPEED + " REAL," +
            COLUMN_START_LATITUDE + " REAL," +
            COLUMN_START_LONGITUDE + " REAL," +
            COLUMN_STOP_LATITUDE + " REAL," +
            COLUMN_STOP_LONGITUDE + " REAL )";

    /**
     * Adds an INTEGER VehicleType column after StopLongitude, giving all thirteen columns that
     * PROJECTION_ALL and TripModel expect.
     */
    public static final String CREATE_TABLE_33 = "CREATE TABLE IF NOT EXISTS Trip (_id INTEGER PRIMARY KEY, " +
            COLUMN_START_TIMESTAMP + " INTEGER, " +
            COLUMN_START_TIMESTAMP_LOCAL + " INTEGER, " +
            COLUMN_STOP_TIMESTAMP + " INTEGER, " +
            COLUMN_STOP_TIMESTAMP_LOCAL + " INTEGER, " +
            COLUMN_DRIVING_TIME + " INTEGER, " +
            COLUMN_DRIVING_DISTANCE + " REAL, " +
            COLUMN_AVG_SPEED + " REAL," +
            COLUMN_START_LATITUDE + " REAL," +
            COLUMN_START_LONGITUDE + " REAL," +
            COLUMN_STOP_LATITUDE + " REAL," +
            COLUMN_STOP_LONGITUDE + " REAL," +
            COLUMN_VEHICLE_TYPE + " INTEGER )";

    /**
     * Drops the whole table with all its trip rows. The CREATE statements skip a table that
     * already exists, so this must run before one of them for a new layout to take effect.
     */
    public static final String UPGRADE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
}
