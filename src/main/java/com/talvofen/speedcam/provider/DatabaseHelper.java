/*
 * Static helpers that read and write the app's POI, country, rating, waiting-POI, pending-edit and
 * history data through a ContentResolver. Each method builds a selection string and its arguments,
 * sends one insert, update, delete or query to a RadarContract content URI, and hands rows to
 * QueryHelper to turn into Poi, CountryItem, HistoryItem or content values. Calls share no state
 * except the class lock held by getPoisInRadiusKm. Most reading methods close their cursor in a
 * finally block and log query failures instead of throwing, so they return null, false or a
 * partial list.
 */
package com.talvofen.speedcam.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.talvofen.speedcam.entity.CountryItem;
import com.talvofen.speedcam.entity.HistoryItem;
import com.talvofen.speedcam.entity.Rating;
import unnamed.Poi;
import com.talvofen.speedcam.export.POIEdit;
import com.talvofen.speedcam.provider.RadarContract.Countries;
import com.talvofen.speedcam.provider.RadarContract.EditedPoiPending;
import com.talvofen.speedcam.provider.RadarContract.History;
import com.talvofen.speedcam.provider.RadarContract.POIs;
import com.talvofen.speedcam.provider.RadarContract.RatingHistory;
import com.talvofen.speedcam.provider.RadarContract.WaitingPoi;
import com.talvofen.speedcam.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class DatabaseHelper {

    private static final String TAG = "XXX_DatabaseHelper";

    /**
     * Inserts the POI as one that is not the user's own, so it gets no local id.
     */
    public static Uri addNewPOI(Context context, Poi poi) {
        Log.d(TAG, "addNewPOI");

        return addNewPOIExt(context, poi, false);
    }

    /**
     * Returns the URI the provider gives the new row, or whatever ContentResolver.insert reports
     * when the insert does not happen.
     */
    public static Uri addNewPOIExt(Context context, Poi poi, boolean isMyPOI) {
        Log.d(TAG, "addNewPOI ext");

        String localId = null;
        // Only the user's own POIs get a random UUID as local id, and deletePoiByLocalId later
        // finds them by that value.
        if (isMyPOI) {
            localId = UUID.randomUUID().toString();
        }

        ContentResolver cr = context.getContentResolver();
        ContentValues values = QueryHelper.createContentValuesForPOI(poi, "-", isMyPOI, localId);
        Uri item = cr.insert(POIs.CONTENT_URI, values);

        Log.d(TAG, "addNewPOI for isMyPoi: " + isMyPOI + ", newLocalId: " + localId);
        Log.d(TAG, "addNewPOI result:" + item);
        return item;
    }

    /**
     * Records the karma given to a POI at the given time; isOnlinePOI keeps online and local POIs
     * with the same id apart, matching the filter that getRatingHistory uses.
     */
    public static Uri addToRatingHistory(Context context, long poiId, boolean isOnlinePOI, int karma, long datetime) {

        ContentResolver cr = context.getContentResolver();
        ContentValues values = QueryHelper.createContentValuesForRatingHistory(poiId, isOnlinePOI, karma, datetime);
        Uri uri = cr.insert(RatingHistory.CONTENT_URI, values);

        Log.d(TAG, "addToRatingHistory result:" + uri);
        return uri;
    }

    public static void deleteWaitingPoi(Context context, Long poiId) {
        Log.d(TAG, "deleteWaitingPoi");

        ContentResolver cr = context.getContentResolver();
        // A null poiId leaves the selection null, so the delete is sent with no row filter at all.
        String where = null;
        if (poiId != null) {
            where = "_id=" + poiId;
        }

        int deletedRows = cr.delete(WaitingPoi.CONTENT_URI, where, null);

        Log.d(TAG, "deleteWaitingPoi deleted rows:" + deletedRows);
    }

    public static void deletePoi(Context context, Long poiId) {
        Log.d(TAG, "deletePoi for id:" + poiId);

        ContentResolver cr = context.getContentResolver();
        // As in deleteWaitingPoi, a null poiId sends the delete without any filter.
        String where = null;
        if (poiId != null) {
            where = "_id=" + poiId;
        }

        int deletedRows = cr.delete(POIs.CONTENT_URI, where, null);

        Log.d(TAG, "deletePoi deleted rows:" + deletedRows);
    }

    public static int deletePoiByLocalId(Context context, String localId) {
        Log.d(TAG, "deletePoiByLocalId for localId:" + localId);

        ContentResolver cr = context.getContentResolver();

        // The local id is bound as an argument, so the string needs no quoting inside the SQL
        // text.
        String where = "local_id=?";
        String[] selectionArgs = { localId };

        int deletedRowsCount = cr.delete(POIs.CONTENT_URI, where, selectionArgs);
        Log.d(TAG, "deletePoiByLocalId deleted rows:" + deletedRowsCount);

        return deletedRowsCount;
    }

    public static void editPOI(Context context, POIEdit edit) {
        Log.d(TAG, "editPOI");

        ContentResolver cr = context.getContentResolver();
        ContentValues values = QueryHelper.createContentValuesForEditedPOI(edit);

        // Targets the row whose _id equals edit.poi_id; the updated count is only logged, not
        // returned.
        String selection = "_id=?";
        String[] selectionArgs = { String.valueOf(edit.poi_id) };
        int count = cr.update(POIs.CONTENT_URI, values, selection, selectionArgs);

        Log.d(TAG, "editPOI updatedRows: " + count);
    }

    /**
     * Removes pending edits whose poi_id equals the given number and whose edit_convert_type
     * equals editType, and returns how many rows were removed.
     */
    public static int deletePendingEditPoi(Context context, long localId, String editType) {
        Log.d(TAG, "deletePendingEditPoi");

        ContentResolver cr = context.getContentResolver();
        String where = "poi_id=? AND edit_convert_type=?";
        // String.valueOf turns a null editType into the text "null", which then matches that
        // literal value rather than SQL NULL.
        String[] selectionArgs = { String.valueOf(localId), String.valueOf(editType) };
        int deletedRowsCount = cr.delete(EditedPoiPending.CONTENT_URI, where, selectionArgs);

        return deletedRowsCount;
    }

    /**
     * Loads the full POI for one _id using the main column set; returns null when no row matches
     * or the query throws.
     */
    public static Poi getPoiById(ContentResolver cr, long poiId) {
        Log.d(TAG, "getPoiById id: " + poiId);
        Poi poi = null;
        Cursor cursor = null;
        try {
            String selection = "_id=?";
            String[] selectionArgs = { String.valueOf(poiId) };
            cursor = cr.query(POIs.CONTENT_URI, POIs.POIS_MAIN_COLUMNS, selection, selectionArgs, null);

            if (cursor != null && cursor.moveToFirst()) {
                poi = QueryHelper.createFullPOIFromCursor(cursor);
            }

        } catch (Exception e) {
            Log.e(TAG, "error ", e);
        } finally {
            if (cursor != null) cursor.close();
        }

        return poi;
    }

    /**
     * Tells whether at least one POI row carries the country code; a null or empty code returns
     * false without querying.
     */
    public static boolean checkIfDatabaseExistsForCountry(ContentResolver cr, String countryCode) {
        Log.w(TAG, "checkIfDatabaseExistsForCountry countryCode is: " + countryCode);

        if (TextUtils.isEmpty(countryCode)) {
            Log.w(TAG, "checkIfDatabaseExistsForCountry countryCode is empty!");
            return false;
        }

        boolean databaseExists = false;
        Cursor cursor = null;
        try {

            String selection = "country_code=?";
            String[] selectionArgs = { countryCode };
            // LIMIT 1 rides in the sort-order argument, so at most one row needs to be read and
            // the count alone answers the question.
            cursor = cr.query(POIs.CONTENT_URI, null, selection, selectionArgs, "country_code DESC LIMIT 1");

            if (cursor != null) {
                Log.d(TAG, "checkIfDatabaseExistsForCountry cursor.getCount() " + cursor.getCount());
                databaseExists = cursor.getCount() > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "error ", e);
        } finally {
            if (cursor != null) cursor.close();
        }
        // Stays false when the cursor is null or the query throws.
        return databaseExists;
    }

    /**
     * Runs the same one-row check as checkIfDatabaseExistsForCountry but across every country; the
     * boxed result comes from a primitive, so it is never null.
     */
    public static Boolean checkIfAnyPoiExistsInDatabase(ContentResolver cr) {
        boolean databaseExists = false;
        Cursor cursor = null;
        try {

            cursor = cr.query(POIs.CONTENT_URI, null, null, null, "country_code DESC LIMIT 1");

            if (cursor != null) {
                Log.d(TAG, "checkIfAnyPoiExistsInDatabase cursor.getCount() " + cursor.getCount());
                databaseExists = cursor.getCount() > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "error ", e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return databaseExists;
    }

    /**
     * Collects every POI flagged is_my_poi=1 into a LinkedList; a null cursor yields an empty
     * list.
     */
    public static List<Poi> getAllMyOwnPois(Context context) {

        String selection = "is_my_poi=1";

        List<Poi> items = new LinkedList<>();

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(POIs.CONTENT_URI, null, selection, null, null);

        if (cursor == null) {
            Log.d(TAG, "getPoisInRadiusKm cursor is NULL");
            return items;
        }

        Poi poi;
        try {
            // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                poi = QueryHelper.createPoiFromCursor(cursor);
                // Rows that QueryHelper cannot turn into a Poi come back null and are dropped; an
                // exception stops the loop and keeps the POIs read so far.
                if (poi != null) items.add(poi);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            Log.e(TAG, "getPoisInRadiusKm error:", e);
        } finally {
            cursor.close();
        }
        Log.d(TAG, "getPOIWithinRadius() result size is = " + items.size());
        return items;
    }

    /**
     * Finds POIs not owned by the user at exactly this position and type. For example, lat 48.1,
     * lon 11.5 and type 2 are bound as "48.1", "11.5" and "2", so the coordinates must match with
     * no tolerance.
     */
    public static List<Poi> getNotMyPoisByLatLonType(Context context, double lat, double lon, int type) {
        Log.d(TAG, "getNotMyPoisByLatLonType");

        final String whereClause = "latitude=?  AND longitude=?  AND type=?  AND is_my_poi=0";

        final String[] params = { String.valueOf(lat) , String.valueOf(lon), String.valueOf(type) };

        final List<Poi> items = new ArrayList<>();

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(POIs.CONTENT_URI, null, whereClause, params, null);

        if (cursor == null) {
            Log.d(TAG, "getNotMyPoisByLatLonType cursor is NULL");
            return items;
        }

        Poi poi;
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                poi = QueryHelper.createPoiFromCursor(cursor);
                if (poi != null) items.add(poi);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            Log.e(TAG, "getNotMyPoisByLatLonType error:", e);
        } finally {
            cursor.close();
        }
        return items;
    }

    /**
     * Synchronized on the class, so concurrent radius queries run one at a time; sortDesc is
     * passed to the provider as the text "true" or "false".
     */
    public synchronized static List<Poi> getPoisInRadiusKm(Context context, double lat, double lon, double radiusKm, int sizeLimit,
                                                           Integer[] types, boolean sortDesc) {
        List<Poi> items = new LinkedList<>();

        String allowedTypesFilter = "";
        if (types == null) {
            // fall back to the types enabled in the settings
            types = AppUtils.getAllowedNonOnlinePoiTypesFromSettings(context);
        }

        // An empty type list means every type is disabled, so no query is sent and the result is
        // empty.
        if (types.length == 0) {
            Log.d(TAG, "nothing to show because all types are disabled. Exit.");
            return items;
        } else {
            // The types travel as one bracketed string; for example, {1, 3} becomes "[1, 3]" and
            // is handed to the radius URI as a single argument.
            allowedTypesFilter = Arrays.toString(types);
            Log.d(TAG, "need filter because filter size is:" + types.length);
        }

        // With a sizeLimit of 0 or below, the sort order stays null and no limit is requested;
        // with 50, the newest 50 rows by update_datetime are requested.
        String sizeLimitStr = null;
        if (sizeLimit > 0) {
            sizeLimitStr = " ORDER BY update_datetime DESC LIMIT " + sizeLimit;
        }

        // The radius URI receives no selection, only these five positional arguments: latitude,
        // longitude, radius, type list and sort flag.
        String[] selectionArgs = {
                Double.valueOf(lat).toString(), Double.valueOf(lon).toString(),
                Double.valueOf(radiusKm).toString(), allowedTypesFilter,
                String.valueOf(sortDesc) };

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(POIs.GET_IN_RADIUS_CONTENT_URI, null, null, selectionArgs, sizeLimitStr);

        if (cursor == null) {
            Log.d(TAG, "getPoisInRadiusKm cursor is NULL");
            return items;
        }

        Poi poi;
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                poi = QueryHelper.createPoiFromCursor(cursor);
                if (poi != null) items.add(poi);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            Log.e(TAG, "getPoisInRadiusKm error:", e);
        } finally {
            cursor.close();
        }
        Log.d(TAG, "getPOIWithinRadius() result size is = " + items.size());
        return items;
    }

    /**
     * Returns countries sorted by name. With forUpdating set, it returns only those whose local
     * amount or update time differs from the server's, that hold any POIs, and whose status is not
     * NOT_UPDATED.
     */
    public static List<CountryItem> getListOfCountriesFromDB(Context context, boolean forUpdating) {
        Log.i(TAG, "getListOfCountriesFromDB onlyForUpdating: " + forUpdating);
        List<CountryItem> countries = new LinkedList<>();

        String countrySelection = null;
        if (forUpdating) {
            countrySelection = "( amount<>server_amount OR update_datetime<>server_update_datetime ) "
                    + " AND amount>0"
                    + " AND status<> '" + CountryItem.Status.NOT_UPDATED.name() + "'";
        }

        Log.i(TAG, "selection: " + countrySelection);

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(Countries.CONTENT_URI, Countries.CAMERAS_MAIN_COLUMNS, countrySelection, null,
                "country_name ASC");
        // Unlike the POI queries, a failure while reading these rows is not caught and reaches the
        // caller.
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                countries.add(QueryHelper.createUpdatesCountryFromCursor(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return countries;
    }

    /**
     * Looks up the karma stored for this POI and online flag. Only the first matching row is read,
     * and a missing row or a failed query leaves the value null before Rating.fromValue maps it.
     */
    public static Rating getRatingHistory(Context context, long poiId, boolean isOnlinePoi) {
        Log.d(TAG, "getRatingHistory ");
        Rating result;
        Integer ratingVal = null;
        Cursor cursor = null;
        try {

            ContentResolver cr = context.getContentResolver();
            // Both values are numbers written straight into the text, with the flag as 1 or 0; for
            // example, POI 7 online gives poi_id=7 AND is_online_poi=1.
            String selection = "poi_id=" + poiId +
                    " AND is_online_poi=" + (isOnlinePoi ? 1 : 0);

            cursor = cr.query(RatingHistory.CONTENT_URI, new String[] { "poi_karma" }, selection, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                ratingVal = cursor.getInt(cursor.getColumnIndex("poi_karma"));
            }

        } catch (Exception e) {
            Log.e(TAG, "checkIsWaitPoiExists error ", e);
        } finally {
            if (cursor != null) cursor.close();
        }

        Log.d(TAG, "getRatingHistory result:" + ((ratingVal == null) ? " null" : ratingVal));

        result = Rating.fromValue(ratingVal);
        return result;
    }

    /**
     * Counts rows in the waiting-POI table. It returns 0 for an empty table but null when the
     * cursor is unavailable or the query throws, so callers must check for null.
     */
    public static Integer getWaitPoiCountExists(Context context) {
        Log.d(TAG, "checkIsWaitPoiExists");
        Cursor cursor = null;
        Integer res = null;
        try {

            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(WaitingPoi.CONTENT_URI, null, null, null, null);
            if (cursor != null) res = cursor.getCount();
        } catch (Exception error) {
            Log.e(TAG, "checkIsWaitPoiExists error ", error);
        } finally {
            if (cursor != null) cursor.close();
        }
        return res;
    }

    /**
     * The detections, each with its POI; a detection whose POI is gone is left out.
     */
    public static List<HistoryItem> getAllHistory(Context context) {
        // moveToNext from the starting position visits every row and does nothing on an empty
        // cursor; the finally block closes the cursor even when building an item throws, and that
        // exception reaches the caller.
        List<HistoryItem> items = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(History.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    items.add(QueryHelper.createHistoryItemFromCursor(cursor));
                }
            } finally {
                cursor.close();
            }
        }
        return items;
    }

    /**
     * Deletes with no selection, so the provider receives no row filter, and returns the row count
     * the provider reports.
     */
    public static int clearHistory(Context context) {
        return context.getContentResolver().delete(History.CONTENT_URI, null, null);
    }
}
