/*
 * Names shared by the content provider, its SQLite tables and QueryHelper: column names in
 * Columns, table names in Tables, and one nested class per table holding its URI path, content
 * URI, projection and CREATE statement. Every content URI is the base URI, the content scheme plus
 * AUTHORITY, with a path appended; most paths equal a table name, while the bulk-insert,
 * in-radius, raw and sync-dates paths are not tables. One Columns constant can name a column in
 * several tables with different constraints: _id is a plain INTEGER in pois but the primary key in
 * poi_pending and waiting_poi.
 */
package com.talvofen.speedcam.provider;

import android.content.ContentResolver;
import android.net.Uri;

public class RadarContract {

    /**
     * Changing a value here renames the column in new databases only, since CREATE TABLE IF NOT
     * EXISTS leaves existing tables as they are.
     */
    public interface Columns {

        public static final String COLUMN_COUNTRY_CODE = "country_code";
        public static final String COLUMN_COUNTRY_NAME = "country_name";
        public static final String COLUMN_VERSION= "version";
        /** Amount posts */
        public static final String COLUMN_AMOUNT= "amount";
        /** Amount posts on server. */
        public static final String COLUMN_AMOUNT_ON_SERVER = "server_amount";
        /**
         * Holds the name of a CountryItem.Status constant.
         */
        public static final String COLUMN_STATUS = "status";
        /**
         * Every QueryHelper reader fetches this with getLong, although the tables declare it DATE.
         */
        public static final String COLUMN_UPDATETIME = "update_datetime";
        public static final String COLUMN_SERVER_UPDATETIME = "server_update_datetime";

        public static final String COLUMN_POI_ID = "poi_id";

        public static final String COLUMN_IS_ONLINE_POI = "is_online_poi";

        /**
         * The rating's SQL name is poi_karma, so raw SQL must use that name rather than "rating".
         */
        public static final String COLUMN_RATING = "poi_karma";

        /**
         * The underscore name is the one Android's CursorAdapter requires for row ids.
         */
        public static final String COLUMN_ID = "_id";
        public static final String COLUMN_LATITUDE = "latitude";
        public static final String COLUMN_LONGITUDE = "longitude";
        public static final String COLUMN_TYPE = "type";
        public static final String COLUMN_SPEEDLIMIT = "speedlimit";
        public static final String COLUMN_DIRTYPE = "dirtype";
        public static final String COLUMN_DIRECTION = "direction";

        /**
         * Stores the name of a POIEdit.ConvertType constant.
         */
        public static final String COLUMN_EDIT_CONVERT_TYPE = "edit_convert_type";
        public static final String COLUMN_LINES_BITMAP = "lines_bitmap";

        /**
         * Mixed-case name; SQLite matches column names case-insensitively.
         */
        public static final String COLUMN_CREATING_TS = "creatingTS";
        public static final String COLUMN_USER_ID = "user_id";
        public static final String COLUMN_COMMENT = "comment";

        /**
         * Sine and cosine of the POI's latitude and longitude in radians, filled by
         * createContentValuesForPOI and named literally in buildDistanceQuery's SQL string.
         */
        public static final String COLUMN_COSLAT = "coslat";
        public static final String COLUMN_SINLAT = "sinlat";
        public static final String COLUMN_COSLNG = "coslng";
        public static final String COLUMN_SINLNG = "sinlng";

        /**
         * Related local id poi (optional).
         */
        public static final String COLUMN_LOCAL_ID = "local_id";

        // set for POIs that this user added
        public static final String COLUMN_IS_MY_POI = "is_my_poi";

        // related columns to history table
        public static final String COLUMN_HISTORY_ID = "history_id";
        public static final String COLUMN_DISTANCE_TO = "distance_to";
    }

    /**
     * Most table classes below use these names as their URI PATH, so a table's path and its name
     * stay equal.
     */
    public interface Tables {
        public static final String POIS = "pois";
        public static final String COUNTRIES = "countries";
        public static final String SERVER_POI_PENDING ="poi_pending";
        public static final String EDITED_POI_PENDING ="edited_poi_pending";
        public static final String DELETE_POI_PENDING ="delete_poi_pending";
        public static final String RATING_POI_PENDING ="rating_poi_pending";
        public static final String HISTORY ="history";
        public static final String RATING_HISTORY ="rating_history";

        public static final String WAITING_POI= "waiting_poi";
    }

    public interface Values {
        public static final String DEFAULT_COUNTRY_CODE = "-";
    }


    /**
     * The authority URI of the content provider.
     */
    private static final String AUTHORITY =
            "com.talvofen.speedcam.free.contentprovider";

    /** URI for everything. */
    private static final Uri BASE_URI = new Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority(AUTHORITY)
            .build();

    /**
     * Package-private, so only classes in this package can get the bare base URI.
     */
    static Uri getBaseUri() {
        return BASE_URI;
    }

    /**
     * The pois table has no primary key, so nothing in its schema stops two rows with the same
     * _id. country_code and the four trigonometric columns are NOT NULL and must be supplied on
     * every insert, while is_my_poi defaults to 0.
     */
    public static final class POIs {

        public static final String PATH = Tables.POIS;

        public static final String BULK_INSERT_PATH = "bulk_insert_pois";

        public static final Uri CONTENT_URI = Uri.withAppendedPath( BASE_URI,
                PATH );

        /**
         * Like BULK_INSERT_PATH, a URI path that is not a table name, used only to build its
         * content URI below.
         */
        public static final String GET_IN_RADIUS_PATH = "pois_in_radius";
        public static final Uri GET_IN_RADIUS_CONTENT_URI = Uri.withAppendedPath( BASE_URI,
                GET_IN_RADIUS_PATH );

        public static final Uri BULK_INSERT_CONTENT_URI = Uri.withAppendedPath( BASE_URI,
                BULK_INSERT_PATH );

        /**
         * Exactly the columns createFullPOIFromCursor reads; createPoiFromCursor also needs
         * is_my_poi, local_id and poi_karma.
         */
        public static final String[] POIS_MAIN_COLUMNS = { Columns.COLUMN_ID,
                Columns.COLUMN_LATITUDE, Columns.COLUMN_LONGITUDE, Columns.COLUMN_TYPE, Columns.COLUMN_SPEEDLIMIT,
                Columns.COLUMN_DIRTYPE, Columns.COLUMN_DIRECTION, Columns.COLUMN_UPDATETIME };

        /** Used to create db table. */
        public static final String SQL_CREATE =
                "CREATE TABLE IF NOT EXISTS " + Tables.POIS + " ("
                        + Columns.COLUMN_LOCAL_ID + " TEXT, " // related id table poi
                        + Columns.COLUMN_ID + " INTEGER, "
                        + Columns.COLUMN_COUNTRY_CODE + " TEXT NOT NULL, "
                        + Columns.COLUMN_LATITUDE + " REAL NOT NULL, "
                        + Columns.COLUMN_LONGITUDE + " REAL NOT NULL, "
                        + Columns.COLUMN_TYPE + " INTEGER, "
                        + Columns.COLUMN_SPEEDLIMIT + " INTEGER, "
                        + Columns.COLUMN_DIRTYPE + " INTEGER, "
                        + Columns.COLUMN_DIRECTION + " INTEGER, "
                        + Columns.COLUMN_COSLAT + " REAL NOT NULL, "
                        + Columns.COLUMN_COSLNG + " REAL NOT NULL, "
                        + Columns.COLUMN_SINLAT + " REAL NOT NULL, "
                        + Columns.COLUMN_SINLNG + " REAL NOT NULL, "
                        + Columns.COLUMN_UPDATETIME + " DATE, "
                        + Columns.COLUMN_RATING + " INTEGER, "
                        + Columns.COLUMN_IS_MY_POI + " INTEGER DEFAULT 0 "
                        + ");";

    }

    /**
     * One row per country, keyed by country_code as TEXT PRIMARY KEY, with both amount columns
     * defaulting to 0.
     */
    public static final class Countries {

        public static final String PATH = Tables.COUNTRIES;
        /**
         * These share the countries prefix but are only URI paths, not tables.
         */
        public static final String PATH_RAW = Tables.COUNTRIES + "_raw";
        public static final String PATH_SYNC_DATES = Tables.COUNTRIES + "_sync_dates";

        public static final Uri CONTENT_URI = Uri
                .withAppendedPath( BASE_URI, PATH);
        public static final Uri RAW_CONTENT_URI = Uri
                .withAppendedPath( BASE_URI, PATH_RAW);
        public static final Uri SYNC_DATES_CONTENT_URI = Uri
                .withAppendedPath( BASE_URI, PATH_SYNC_DATES);

        /**
         * The projection createUpdatesCountryFromCursor reads, listing every column of the
         * countries table.
         */
        public static final String[] CAMERAS_MAIN_COLUMNS = { Columns.COLUMN_COUNTRY_CODE,
                Columns.COLUMN_COUNTRY_NAME, Columns.COLUMN_VERSION, Columns.COLUMN_AMOUNT,
                Columns.COLUMN_AMOUNT_ON_SERVER,
                Columns.COLUMN_STATUS,
                Columns.COLUMN_UPDATETIME,
                Columns.COLUMN_SERVER_UPDATETIME};

        /** Used to create db table. */
        public static final String SQL_CREATE =
                "CREATE TABLE IF NOT EXISTS " + Tables.COUNTRIES + " ("
                        + Columns.COLUMN_COUNTRY_CODE + " TEXT PRIMARY KEY, "
                        + Columns.COLUMN_COUNTRY_NAME + " TEXT, "
                        + Columns.COLUMN_VERSION + " TEXT, "
                        + Columns.COLUMN_AMOUNT + " INTEGER DEFAULT 0, "
                        + Columns.COLUMN_AMOUNT_ON_SERVER + " INTEGER DEFAULT 0, "
                        + Columns.COLUMN_STATUS + " TEXT, "
                        + Columns.COLUMN_UPDATETIME + " DATE, "
                        + Columns.COLUMN_SERVER_UPDATETIME + " DATE "
                        + ");";
    }





    /**
     * Holds POI additions as rows; _id is an INTEGER PRIMARY KEY, so inserting it as NULL, which
     * createContentValuesForPOIToServer does for an id of 0, makes SQLite assign the next row id.
     */
    public static final class PoiPending {

        public static final String PATH = Tables.SERVER_POI_PENDING;

        public static final Uri CONTENT_URI = Uri.withAppendedPath( BASE_URI,
                PATH);

        /**
         * Lists all ten columns of poi_pending.
         */
        public static final String[] POI_PENDING_MAIN_COLUMNS = { Columns.COLUMN_ID,
                Columns.COLUMN_COUNTRY_CODE,
                Columns.COLUMN_LATITUDE,
                Columns.COLUMN_LONGITUDE,
                Columns.COLUMN_TYPE,
                Columns.COLUMN_SPEEDLIMIT,
                Columns.COLUMN_DIRTYPE,
                Columns.COLUMN_DIRECTION,
                Columns.COLUMN_COMMENT,
                Columns.COLUMN_CREATING_TS };

        /** Used to create db table. */
        public static final String SQL_CREATE =
                "CREATE TABLE IF NOT EXISTS " + Tables.SERVER_POI_PENDING + " ("
                        + Columns.COLUMN_ID + " INTEGER PRIMARY KEY, "
                        + Columns.COLUMN_LATITUDE + " REAL NOT NULL, "
                        + Columns.COLUMN_LONGITUDE + " REAL NOT NULL, "
                        + Columns.COLUMN_TYPE + " INTEGER, "
                        + Columns.COLUMN_SPEEDLIMIT + " INTEGER, "
                        + Columns.COLUMN_DIRTYPE + " INTEGER, "
                        + Columns.COLUMN_DIRECTION + " INTEGER, "
                        + Columns.COLUMN_COUNTRY_CODE + " TEXT, "
                        + Columns.COLUMN_COMMENT + " TEXT, "
                        + Columns.COLUMN_CREATING_TS + " DATE "
                        + ");";
    }

    /**
     * Pending edits; poi_id is NOT NULL and lines_bitmap is explicitly nullable, matching how
     * createContentValuesForEditingPoiPending omits the bitmap when absent.
     */
    public static final class EditedPoiPending {

        public static final String PATH = Tables.EDITED_POI_PENDING;

        public static final Uri CONTENT_URI = Uri.withAppendedPath( BASE_URI,
                PATH);

        /**
         * All columns of edited_poi_pending, including _id, which
         * createPendingEditingPOIFromCursor does not read.
         */
        public static final String[] EDITED_POI_PENDING_MAIN_COLUMNS = { Columns.COLUMN_ID,
                Columns.COLUMN_POI_ID,
                Columns.COLUMN_LATITUDE,
                Columns.COLUMN_LONGITUDE,
                Columns.COLUMN_TYPE,
                Columns.COLUMN_SPEEDLIMIT,
                Columns.COLUMN_DIRTYPE,
                Columns.COLUMN_DIRECTION,
                Columns.COLUMN_EDIT_CONVERT_TYPE,
                Columns.COLUMN_LINES_BITMAP,
                Columns.COLUMN_USER_ID,
                Columns.COLUMN_CREATING_TS };

        /** Used to create db table. */
        public static final String SQL_CREATE =
                "CREATE TABLE IF NOT EXISTS " + Tables.EDITED_POI_PENDING + " ("
                        + Columns.COLUMN_ID + " INTEGER PRIMARY KEY, "
                        + Columns.COLUMN_POI_ID + " INTEGER NOT NULL, "
                        + Columns.COLUMN_LATITUDE + " REAL NOT NULL, "
                        + Columns.COLUMN_LONGITUDE + " REAL NOT NULL, "
                        + Columns.COLUMN_TYPE + " INTEGER, "
                        + Columns.COLUMN_SPEEDLIMIT + " INTEGER, "
                        + Columns.COLUMN_DIRTYPE + " INTEGER, "
                        + Columns.COLUMN_DIRECTION + " INTEGER, "
                        + Columns.COLUMN_EDIT_CONVERT_TYPE + " TEXT, "
                        + Columns.COLUMN_LINES_BITMAP + " INTEGER NULL, "
                        + Columns.COLUMN_USER_ID + " TEXT,  "
                        + Columns.COLUMN_CREATING_TS + " DATE"
                        + ");";

        /**
         * Table and column names are written literally and must match Tables.EDITED_POI_PENDING
         * and the Columns values. At most one row per POI id and convert type can exist; a second
         * insert of the same pair fails unless the insert resolves the conflict.
         */
        public static final String CREATE_TABLE_UNIQUE_INDEX = "CREATE UNIQUE INDEX IF NOT EXISTS " +
                "edited_poi_pending_unique ON edited_poi_pending (poi_id, edit_convert_type);";
    }

    /**
     * poi_id is the primary key, so each POI id has at most one pending rating row.
     */
    public static final class RatingPoiPending {

        public static final String PATH = Tables.RATING_POI_PENDING;

        public static final Uri CONTENT_URI = Uri.withAppendedPath( BASE_URI,
                PATH);

        /**
         * The two columns createPengingRatingPOIFromCursor reads.
         */
        public static final String[] RATING_POI_PENDING_MAIN_COLUMNS = { Columns.COLUMN_POI_ID,
                Columns.COLUMN_RATING };

        /** Used to create db table. */
        public static final String SQL_CREATE =
                "CREATE TABLE IF NOT EXISTS " + Tables.RATING_POI_PENDING + " ("
                        + Columns.COLUMN_POI_ID + " INTEGER PRIMARY KEY , "
                        + Columns.COLUMN_RATING + " INTEGER "
                        + ");";
    }

    /**
     * No primary key column is declared; uniqueness comes from the index below, and is_online_poi
     * and user_id are NOT NULL.
     */
    public static final class DeletePoiPending {

        public static final String PATH = Tables.DELETE_POI_PENDING;

        public static final Uri CONTENT_URI = Uri.withAppendedPath( BASE_URI,
                PATH);

        /**
         * The columns createPengingDeletingPOIFromCursor reads.
         */
        public static final String[] MAIN_COLUMNS = { Columns.COLUMN_POI_ID,
                Columns.COLUMN_IS_ONLINE_POI,
                Columns.COLUMN_USER_ID,
                Columns.COLUMN_COMMENT};

        /** Used to create db table. */
        public static final String SQL_CREATE =
                "CREATE TABLE IF NOT EXISTS " + Tables.DELETE_POI_PENDING + " ("
                        + Columns.COLUMN_POI_ID + " INTEGER NOT NULL, "
                        + Columns.COLUMN_IS_ONLINE_POI + " BOOLEAN NOT NULL, "
                        + Columns.COLUMN_USER_ID + " TEXT NOT NULL, "
                        + Columns.COLUMN_COMMENT + " TEXT "
                        + "); ";

        /**
         * One pending deletion per pair of POI id and online flag, so an id may appear twice, once
         * as online and once as local; names are written literally as in EditedPoiPending's index.
         */
        public static final String CREATE_TABLE_UNIQUE_INDEX = "CREATE UNIQUE INDEX IF NOT EXISTS " +
                "delete_poi_pending_unique ON delete_poi_pending (poi_id, is_online_poi);";
    }

    /**
     * history_id is the INTEGER PRIMARY KEY assigned on insert; poi_id is unconstrained and
     * distance_to is NOT NULL.
     */
    public static final class History {

        public static final String PATH = Tables.HISTORY;

        public static final Uri CONTENT_URI = Uri.withAppendedPath( BASE_URI,
                PATH);

        /** Used to create db table. */
        public static final String SQL_CREATE =
                "CREATE TABLE IF NOT EXISTS " + Tables.HISTORY + " ("
                        + Columns.COLUMN_HISTORY_ID + " INTEGER PRIMARY KEY, "
                        + Columns.COLUMN_POI_ID + " INTEGER, "
                        + Columns.COLUMN_DISTANCE_TO + " REAL NOT NULL, "
                        + Columns.COLUMN_UPDATETIME + " DATE "
                        + ");";

    }

    /**
     * poi_id is the primary key here, so each POI id has a single rating history row;
     * is_online_poi and the rating are NOT NULL.
     */
    public static final class RatingHistory {

        public static final String PATH = Tables.RATING_HISTORY;

        public static final Uri CONTENT_URI = Uri.withAppendedPath( BASE_URI,
                PATH);
        /** Used to create db table. */
        public static final String SQL_CREATE =
                "CREATE TABLE IF NOT EXISTS " + Tables.RATING_HISTORY + " ("
                        + Columns.COLUMN_POI_ID + " INTEGER PRIMARY KEY, "
                        + Columns.COLUMN_IS_ONLINE_POI + " BOOLEAN NOT NULL, "
                        + Columns.COLUMN_RATING+ " INTEGER NOT NULL, "
                        + Columns.COLUMN_UPDATETIME + " DATE "
                        + ");";

    }

    /**
     * A reduced POI row holding only position, direction, country, comment and creation time, the
     * fields createContentValuesForWaitPoi writes and cursorToWaitPoi reads; _id, the INTEGER
     * PRIMARY KEY, is assigned when inserted as NULL.
     */
    public static final class WaitingPoi {

        public static final String PATH = Tables.WAITING_POI;

        public static final Uri CONTENT_URI = Uri.withAppendedPath( BASE_URI,
                PATH);
        /** Used to create db table. */
        public static final String SQL_CREATE =
                "CREATE TABLE IF NOT EXISTS " + Tables.WAITING_POI + " ("
                        + Columns.COLUMN_ID + " INTEGER PRIMARY KEY, "
                        + Columns.COLUMN_LATITUDE + " REAL NOT NULL, "
                        + Columns.COLUMN_LONGITUDE + " REAL NOT NULL, "
                        + Columns.COLUMN_DIRECTION + " INTEGER, "
                        + Columns.COLUMN_COUNTRY_CODE + " TEXT, "
                        + Columns.COLUMN_COMMENT + " TEXT, "
                        + Columns.COLUMN_CREATING_TS + " DATE "
                        + ");";

    }


}
