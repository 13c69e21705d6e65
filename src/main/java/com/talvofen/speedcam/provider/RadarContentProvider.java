/*
 * Serves the app's radar database to content resolvers: each operation matches the URI to a code
 * and runs the table operation or fixed SQL for that code, throwing UnsupportedOperationException
 * for any code it does not handle. onCreate opens the Room database before creating its own
 * RadarSQLiteOpenHelper, and every call then gets a readable or writable database from that
 * helper. pois_in_radius is the one route that builds its SQL from positional selectionArgs;
 * countries_raw and countries_sync_dates run fixed statements that take their bind values from
 * selectionArgs.
 */
package com.talvofen.speedcam.provider;



import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.google.common.base.Joiner;
import com.talvofen.speedcam.db.RadarSQLiteOpenHelper;

import unnamed.RadarRepository;
import com.talvofen.speedcam.util.AppUtils;

/**
 * Maps each URI path to one table or a fixed SQL statement over RadarSQLiteOpenHelper. Query cursors
 * get a notification URI, but only bulk inserts into pois and deletes from waiting_poi send change
 * notifications.
 */
public class RadarContentProvider extends ContentProvider {

    private static final String TAG = RadarContentProvider.class.getSimpleName();

    /**
     * Callers must build URIs with this authority, or the matcher returns NO_MATCH and query,
     * insert, delete, update and bulkInsert throw.
     */
    public static final String AUTHORITY =
            "com.talvofen.speedcam.free.contentprovider";

    /**
     * The codes only key the switch statements below; they must stay distinct, or two paths would
     * share one branch.
     */
    private static final int CODE_POIS = 10;
    private static final int CODE_BULK_INSERT_POIS = 20;
    private static final int CODE_GET_POIS_IN_RADIUS = 30;
    private static final int CODE_PENDING_POIS = 40;
    private static final int CODE_PENDING_RATING_POIS = 50;
    private static final int CODE_PENDING_DELETE_POI = 51;
    private static final int CODE_PENDING_EDIT_POI = 52;


    private static final int CODE_COUNTRIES = 60;
    private static final int CODE_COUNTRIES_RAW = 65;
    private static final int CODE_COUNTRIES_SYNC_DATES= 67;

    private static final int CODE_HISTORY = 80;
    private static final int CODE_WAIT_POI = 90;
    private static final int CODE_RATING_HISTORY = 100;


    /**
     * The URI matcher used by this content provider.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        // Each path is a single fixed segment, so a URI with an id appended, like the one insert
        // returns, matches nothing.
        sUriMatcher.addURI(AUTHORITY, "pois", CODE_POIS);
        // Only bulkInsert handles this path; query, insert, update and delete throw for it.
        sUriMatcher.addURI(AUTHORITY, "bulk_insert_pois", CODE_BULK_INSERT_POIS);
        sUriMatcher.addURI(AUTHORITY, "pois_in_radius", CODE_GET_POIS_IN_RADIUS);
        sUriMatcher.addURI(AUTHORITY, "poi_pending", CODE_PENDING_POIS);
        sUriMatcher.addURI(AUTHORITY, "rating_poi_pending", CODE_PENDING_RATING_POIS);
        sUriMatcher.addURI(AUTHORITY, "delete_poi_pending", CODE_PENDING_DELETE_POI);
        sUriMatcher.addURI(AUTHORITY, "edited_poi_pending", CODE_PENDING_EDIT_POI);

        sUriMatcher.addURI(AUTHORITY, "countries", CODE_COUNTRIES);
        // countries_raw has its own fixed SQL in query (look up one country_code) and in update
        // (set that country's server fields); insert and delete throw for it.
        sUriMatcher.addURI(AUTHORITY, "countries_raw", CODE_COUNTRIES_RAW);
        // Only update handles countries_sync_dates.
        sUriMatcher.addURI(AUTHORITY, "countries_sync_dates", CODE_COUNTRIES_SYNC_DATES);

        sUriMatcher.addURI(AUTHORITY, "history", CODE_HISTORY);
        sUriMatcher.addURI(AUTHORITY, "waiting_poi", CODE_WAIT_POI);
        sUriMatcher.addURI(AUTHORITY, "rating_history", CODE_RATING_HISTORY);
    }

    /** Database helper object */
    private RadarSQLiteOpenHelper mDbHelper;

    @Override
    public boolean onCreate() {
        // Room takes the file over first (its pois gets row_id): a rebuild after this provider's
        // connection has read the schema would leave it the old names for a SELECT * join.
        RadarRepository.getInstance(getContext()).getDatabase().getOpenHelper().getWritableDatabase();
        mDbHelper = new RadarSQLiteOpenHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null database yields a null cursor instead of an exception.
        SQLiteDatabase database = mDbHelper.getReadableDatabase();
        if (database == null) {
            return null;
        }
        Cursor cursor;
        switch (sUriMatcher.match(uri)) {
            case CODE_POIS:
                Log.d(TAG, "query CODE_POIS");
                // Table routes pass every argument straight to SQLiteDatabase.query on their
                // table.
                cursor = database.query("pois", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case CODE_GET_POIS_IN_RADIUS:
                // selectionArgs is positional here: [0] latitude, [1] longitude, [2] radius in km,
                // [3] the type filter string for AppUtils, [4] "true" to keep only rows with
                // is_my_poi=0; a non-numeric value throws NumberFormatException, and anything but
                // "true" in any case counts as false.
                double lat = Double.parseDouble(selectionArgs[0]);
                double lon = Double.parseDouble(selectionArgs[1]);
                double radiusKm = Double.parseDouble(selectionArgs[2]);
                String filterWhereClause = buildFilterWhereClause(AppUtils.createIntArrayFromString(selectionArgs[3]));
                boolean excludeMyPois = Boolean.parseBoolean(selectionArgs[4]);

                Log.d(TAG, "===========filterWhereClause:" + filterWhereClause);
                Log.d(TAG, "CODE_GET_POI_IN_RADIUS  " +
                        "lat:" + lat +
                        ", lon:" + lon +
                        ", radiusKm:" + radiusKm +
                        ", sortOrder:" + sortOrder +
                        ", excludeMyPois: " + excludeMyPois
                );
                StringBuilder sql = new StringBuilder();

                // projection and selection are not used, and sortOrder is pasted verbatim after
                // the WHERE clause, so it must carry its own leading space and ORDER BY, as in "
                // ORDER BY distance". SQLite lets the WHERE clause use the distance alias; its
                // scale, and so the meaning of >=, comes from QueryHelper.
                sql.append("SELECT ")
                        .append("_id").append(",")
                        .append("latitude").append(",")
                        .append("longitude").append(",")
                        .append("type").append(",")
                        .append("speedlimit").append(",")
                        .append("dirtype").append(",")
                        .append("direction").append(",")
                        .append("update_datetime").append(",")
                        .append("poi_karma").append(",")
                        .append("is_my_poi").append(",")
                        .append("local_id").append(",")
                        .append(QueryHelper.buildDistanceQuery(lat, lon)).append(" AS distance ")
                        .append(" FROM ")
                        .append("pois")
                        .append(" WHERE  distance >=").append(QueryHelper.convertKmToPartialDistance(radiusKm))
                        .append(excludeMyPois ? " AND is_my_poi=0" : "")
                        .append(filterWhereClause)
                        .append(sortOrder != null ? sortOrder : "")
                ;
                Log.d(TAG, "CODE_GET_POIS_IN_RADIUS sql : "+sql.toString());
                cursor = database.rawQuery(sql.toString(), null);
                break;
            case CODE_PENDING_POIS:
                cursor = database.query("poi_pending", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case CODE_PENDING_RATING_POIS:
                cursor = database.query("rating_poi_pending", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case CODE_PENDING_DELETE_POI:
                cursor = database.query("delete_poi_pending", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case CODE_PENDING_EDIT_POI:
                cursor = database.query("edited_poi_pending", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case CODE_COUNTRIES:
                cursor = database.query("countries", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case CODE_COUNTRIES_RAW:
                // selectionArgs binds the single placeholder, so it must hold exactly one country
                // code.
                String sqlRaw = "SELECT country_code FROM countries WHERE country_code=?";
                cursor = database.rawQuery(sqlRaw, selectionArgs);
                break;
            case CODE_HISTORY:
                Log.d(TAG, "query CODE_HISTORY");
                // Ignores every argument and returns all history rows joined with their POI. The
                // inner join drops history rows whose poi_id has no matching POI. The history's
                // columns come last, so its update_datetime (the detection time) is the one read.
                String historyQuery = " SELECT * FROM pois AS b " +
                        " INNER JOIN history AS a ON a." +
                        "poi_id" + "=b." + "_id";
                cursor = database.rawQuery(historyQuery, null);
                break;
            case CODE_WAIT_POI:
                cursor = database.query("waiting_poi", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case CODE_RATING_HISTORY:
                cursor = database.query("rating_history", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                throw new UnsupportedOperationException("No match uri for query: " + uri);
        }

        if (cursor != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    /**
     * Turns the type list into an OR group: [2, 5] gives " AND (type=2 OR type=5) ", because
     * Joiner puts " OR type=" between the values and the first "type=" is prefixed; an empty list
     * adds nothing, so every type passes.
     */
    private String buildFilterWhereClause(Integer[] filter) {
        if (filter.length == 0) {
            return "";
        } else {
            return " AND (" + "type" + "=" + Joiner.on(" OR "
                    + "type" + "=").join(filter) + ") ";
        }
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase database = mDbHelper.getWritableDatabase();
        if (database == null) {
            return null;
        }
        long generatedId;
        switch(sUriMatcher.match(uri)) {
            case CODE_POIS:
                // CONFLICT_REPLACE deletes any row that clashes on a unique key and inserts the
                // new one, so re-sent rows overwrite instead of failing.
                generatedId = database.insertWithOnConflict("pois", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                break;
            case CODE_PENDING_POIS:
                generatedId = database.insertWithOnConflict("poi_pending", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                break;
            case CODE_PENDING_RATING_POIS:
                generatedId = database.insertWithOnConflict("rating_poi_pending", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                break;
            case CODE_PENDING_DELETE_POI:
                generatedId = database.insertWithOnConflict("delete_poi_pending", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                break;
            case CODE_PENDING_EDIT_POI:
                generatedId = database.insertWithOnConflict("edited_poi_pending", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                break;
            case CODE_COUNTRIES:
                // countries and waiting_poi use CONFLICT_IGNORE: an existing row is kept
                // unchanged, and insertWithOnConflict then returns -1.
                generatedId = database.insertWithOnConflict("countries", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                break;
            case CODE_HISTORY:
                generatedId = database.insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                break;
            case CODE_WAIT_POI:
                generatedId = database.insertWithOnConflict("waiting_poi", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                break;
            case CODE_RATING_HISTORY:
                generatedId = database.insertWithOnConflict("rating_history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                break;
            default:
                throw new UnsupportedOperationException("No match uri to insert: " + uri);
        }

        // The id is appended to the request URI, giving for example .../pois/42, or .../-1 when
        // the insert failed or was ignored; that URI itself matches no route.
        return ContentUris.withAppendedId(uri, generatedId);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        SQLiteDatabase database = mDbHelper.getWritableDatabase();
        // Routes without a case here, such as countries and rating_history, end at the exception
        // after the switch.
        switch (sUriMatcher.match(uri)) {
            case CODE_POIS:
                return database.delete("pois", selection, selectionArgs);
            case CODE_PENDING_POIS:
                return database.delete("poi_pending", selection, selectionArgs);
            case CODE_PENDING_RATING_POIS:
                return database.delete("rating_poi_pending", selection, selectionArgs);
            case CODE_PENDING_DELETE_POI:
                return database.delete("delete_poi_pending", selection, selectionArgs);
            case CODE_PENDING_EDIT_POI:
                return database.delete("edited_poi_pending", selection, selectionArgs);
            case CODE_HISTORY:
                return database.delete("history", selection, selectionArgs);
            case CODE_WAIT_POI:
                int rowsDeleted = database.delete("waiting_poi", selection, selectionArgs);
                // The notification goes out after the delete even when no row matched.
                getContext().getContentResolver().notifyChange(uri, null);
                return rowsDeleted;
        }
        throw new UnsupportedOperationException("No match uri to delete: " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase database = mDbHelper.getWritableDatabase();

        // Only the country routes and pois can be updated; other paths throw.
        switch (sUriMatcher.match(uri)) {
            case CODE_COUNTRIES:
                return database.updateWithOnConflict("countries", values, selection, selectionArgs, SQLiteDatabase.CONFLICT_REPLACE);
            case CODE_COUNTRIES_SYNC_DATES:
                // Copies server_update_datetime into update_datetime for the country in
                // selectionArgs[0]; values and selection are ignored and 0 is returned whatever
                // the row count.
                String sqlSyncDatesUpdate  = " UPDATE countries" +
                        " SET update_datetime=server_update_datetime" +
                        " WHERE country_code=?";
                database.execSQL(sqlSyncDatesUpdate, new Object[]{selectionArgs[0]});
                return 0;
            case CODE_COUNTRIES_RAW:
                // selectionArgs order is [server_amount, server_update_datetime, country_code];
                // this route also returns 0.
                String sqlRaw  = " UPDATE countries" +
                        " SET server_amount=?, server_update_datetime=?" +
                        " WHERE country_code=?";

                database.execSQL(sqlRaw, new Object[]{selectionArgs[0], selectionArgs[1], selectionArgs[2]});
                return 0;
            case CODE_POIS:
                // With REPLACE, an update that would clash on a unique key removes the clashing
                // row first.
                return database.updateWithOnConflict("pois", values, selection, selectionArgs, SQLiteDatabase.CONFLICT_REPLACE);
            default:
                throw new UnsupportedOperationException("No match uri for update: " + uri);
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        Log.d(TAG, "bulkInsert uri:" + uri.toString());
        switch (sUriMatcher.match(uri)) {
            case CODE_BULK_INSERT_POIS:
                final SQLiteDatabase db = mDbHelper.getWritableDatabase();
                // One transaction wraps every insert: if an exception escapes the loop,
                // endTransaction runs without setTransactionSuccessful, the whole batch rolls
                // back, and no change notification is sent.
                db.beginTransaction();

                int rowsInserted = 0;
                try {
                    Log.i(TAG, "RadarContentProvider values:" + values.length);
                    for (ContentValues value : values) {
                        Long insertedRow = db.insertWithOnConflict("pois", null, value, SQLiteDatabase.CONFLICT_REPLACE);
                        // insertWithOnConflict returns -1 for a row it could not insert, so only
                        // rows with a positive id are counted; a failed row neither stops the loop
                        // nor undoes the others. Example: 3 values with one rejected returns 2.
                        if (insertedRow > 0) {
                            rowsInserted++;
                        }
                    }
                    db.setTransactionSuccessful();

                    Context context = getContext();
                    // The notification is sent before endTransaction commits the batch.
                    context.getContentResolver().notifyChange(uri, null);
                } finally {
                    db.endTransaction();
                }

                return rowsInserted;

            default:
                throw new UnsupportedOperationException("No match uri for bulkInsert: " + uri);
        }
    }

}
