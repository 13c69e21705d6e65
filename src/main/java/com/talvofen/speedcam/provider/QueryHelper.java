/*
 * Converts between the app's entity objects and the database rows named in RadarContract. The
 * createContentValues* builders flatten a POI, a pending edit, delete or rating, a history entry
 * or a country record into ContentValues keyed by Columns names. The *FromCursor readers rebuild
 * those objects from the row a Cursor is positioned on, looking each column up by name, so the
 * projection must include every column a reader asks for. POI rows also store the sine and cosine
 * of latitude and longitude, which lets buildDistanceQuery express closeness using only products
 * and sums over those columns, compared against convertKmToPartialDistance. All methods are static
 * and share no state.
 */
package com.talvofen.speedcam.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.talvofen.speedcam.entity.CountryItem;
import com.talvofen.speedcam.entity.HistoryItem;
import com.talvofen.speedcam.entity.PendingPoi;
import unnamed.Poi;
import com.talvofen.speedcam.export.POIDelete;
import com.talvofen.speedcam.export.POIEdit;
import com.talvofen.speedcam.export.POIRating;
import com.talvofen.speedcam.provider.RadarContract.Columns;

import java.util.ArrayList;
import java.util.List;

public class QueryHelper {

    /**
     * Log tag used by createPendingEditingPOIFromCursor.
     */
    private static final String TAG = "QueryHelper";

    /**
     * Builds a complete pois row including the four trigonometric columns, which the pois table
     * declares NOT NULL, so a POI insert needs them all; countryCode must be non-null for the same
     * reason. carriedByMe is stored as 1 or 0 and read back by createPoiFromCursor as "== 1";
     * localId may be null.
     */
    public static ContentValues createContentValuesForPOI(Poi poi, String countryCode, boolean carriedByMe, String localId){
        ContentValues values = new ContentValues();
        values.put(Columns.COLUMN_ID , poi.mId);
        values.put(Columns.COLUMN_COUNTRY_CODE , countryCode);
        values.put(Columns.COLUMN_LATITUDE , poi.mLat);
        values.put(Columns.COLUMN_LONGITUDE , poi.mLon);
        values.put(Columns.COLUMN_TYPE , poi.mType);
        values.put(Columns.COLUMN_SPEEDLIMIT , poi.mSpeedLimit);
        values.put(Columns.COLUMN_DIRTYPE , poi.mDirType);
        values.put(Columns.COLUMN_DIRECTION , poi.mDirection);
        // Angles go through deg2rad first because Math.cos and Math.sin take radians: a latitude
        // of 60 degrees stores coslat 0.5 and sinlat about 0.866.
        values.put(Columns.COLUMN_COSLAT , Math.cos(deg2rad(poi.mLat)));
        values.put(Columns.COLUMN_SINLAT , Math.sin(deg2rad(poi.mLat)));
        values.put(Columns.COLUMN_COSLNG , Math.cos(deg2rad(poi.mLon)));
        values.put(Columns.COLUMN_SINLNG , Math.sin(deg2rad(poi.mLon)));
        values.put(Columns.COLUMN_UPDATETIME, poi.updateDateTime);
        values.put(Columns.COLUMN_RATING, poi.getRating());
        values.put(Columns.COLUMN_IS_MY_POI, carriedByMe ? 1 : 0 );
        values.put(Columns.COLUMN_LOCAL_ID, localId );
        return values;
    }

    /**
     * Builds a poi_pending row; unlike createContentValuesForPOI it takes the country code from
     * the POI itself and writes comment and creation time, but no trigonometric, rating or
     * ownership columns, which poi_pending does not have.
     */
    public static ContentValues createContentValuesForPOIToServer(Poi poi){
        ContentValues values = new ContentValues();
        // a new POI (id 0) gets its own row id, so that POIs queued one after another all wait
        values.put(Columns.COLUMN_ID , poi.mId == 0 ? null : poi.mId);
        values.put(Columns.COLUMN_COUNTRY_CODE , poi.countryCode);
        values.put(Columns.COLUMN_COMMENT, poi.comment);
        values.put(Columns.COLUMN_LATITUDE, poi.mLat);
        values.put(Columns.COLUMN_LONGITUDE, poi.mLon);
        values.put(Columns.COLUMN_TYPE, poi.mType);
        values.put(Columns.COLUMN_SPEEDLIMIT, poi.mSpeedLimit);
        values.put(Columns.COLUMN_DIRTYPE, poi.mDirType);
        values.put(Columns.COLUMN_DIRECTION, poi.mDirection);
        values.put(Columns.COLUMN_CREATING_TS, poi.creatingTS );
        return values;
    }

    /**
     * Row for rating_poi_pending, whose primary key is poi_id, so that table holds at most one
     * pending rating per POI id.
     */
    public static ContentValues createContentValuesForRatingPoiToServer( long poiId, int rating ){
        ContentValues values = new ContentValues();
        values.put(Columns.COLUMN_POI_ID , poiId);
        values.put(Columns.COLUMN_RATING , rating);
        return values;
    }

    /**
     * Row for rating_history; the flag goes into a BOOLEAN column as 1 or 0, and poi_id is that
     * table's primary key, so each POI id has one row there.
     */
    public static ContentValues createContentValuesForRatingHistory( long poiId, boolean isOnlinePoi, int rating, long dateTime ){
        ContentValues values = new ContentValues();
        values.put(Columns.COLUMN_POI_ID , poiId);
        values.put(Columns.COLUMN_IS_ONLINE_POI , isOnlinePoi ? 1 : 0);
        values.put(Columns.COLUMN_RATING , rating);
        values.put(Columns.COLUMN_UPDATETIME , dateTime);
        return values;
    }

    /**
     * Row for waiting_poi; an id of 0 becomes SQL NULL, and since _id is that table's INTEGER
     * PRIMARY KEY, SQLite then assigns a fresh row id, as in createContentValuesForPOIToServer.
     */
    public static ContentValues createContentValuesForWaitPoi(PendingPoi poi){
        ContentValues values = new ContentValues();
        values.put(Columns.COLUMN_ID , poi.id == 0 ? null : poi.id);
        values.put(Columns.COLUMN_LATITUDE , poi.lat);
        values.put(Columns.COLUMN_LONGITUDE , poi.lon);
        values.put(Columns.COLUMN_DIRECTION , poi.direction);
        values.put(Columns.COLUMN_COUNTRY_CODE , poi.countryCode);
        values.put(Columns.COLUMN_COMMENT, poi.comment);
        values.put(Columns.COLUMN_CREATING_TS, poi.creatingTS);
        return values;
    }

    /**
     * Holds only the four editable attributes, so an update with these values leaves the row's id,
     * position, country and timestamps untouched.
     */
    public static ContentValues createContentValuesForEditedPOI(POIEdit poiEdit){
        ContentValues values = new ContentValues();
        values.put(Columns.COLUMN_TYPE , poiEdit.type);
        values.put(Columns.COLUMN_SPEEDLIMIT , poiEdit.speedLimit);
        values.put(Columns.COLUMN_DIRTYPE , poiEdit.dirType);
        values.put(Columns.COLUMN_DIRECTION , poiEdit.direction);
        return values;
    }

    /**
     * Row for edited_poi_pending. The convert type is stored by enum name and parsed back with
     * valueOf in createPendingEditingPOIFromCursor, so renaming a ConvertType constant makes older
     * rows unreadable. The unique index on (poi_id, edit_convert_type) allows one pending edit of
     * each kind per POI.
     */
    public static ContentValues createContentValuesForEditingPoiPending( POIEdit poi, String userId ){
        ContentValues values = new ContentValues();
        values.put(Columns.COLUMN_EDIT_CONVERT_TYPE, poi.convertType.name());
        values.put(Columns.COLUMN_POI_ID, poi.poi_id);
        values.put(Columns.COLUMN_LATITUDE, poi.lat);
        values.put(Columns.COLUMN_LONGITUDE, poi.lon);
        values.put(Columns.COLUMN_TYPE, poi.type);
        values.put(Columns.COLUMN_SPEEDLIMIT, poi.speedLimit );
        values.put(Columns.COLUMN_DIRTYPE, poi.dirType);
        values.put(Columns.COLUMN_DIRECTION, poi.direction);
        values.put(Columns.COLUMN_USER_ID, userId);
        values.put(Columns.COLUMN_CREATING_TS, poi.creatingTS);
        // When no bitmap is given the key is omitted rather than put as null, so on insert the
        // nullable lines_bitmap column stays NULL, which the reader maps back to a null Integer.
        if( poi.linesBitMap != null ) {
            values.put(Columns.COLUMN_LINES_BITMAP, poi.linesBitMap);
        }
        return values;
    }

    /**
     * Row for delete_poi_pending; userId must be non-null because user_id is NOT NULL there, and
     * the unique index on (poi_id, is_online_poi) lets one id be pending once as an online and
     * once as a local POI.
     */
    public static ContentValues createContentValuesForDeletePoiPending( long poiID, boolean isOnlinePoi,
                                                                        String userId, String comment ){
        ContentValues values = new ContentValues();
        values.put(Columns.COLUMN_POI_ID, poiID);
        values.put(Columns.COLUMN_IS_ONLINE_POI, isOnlinePoi ? 1 : 0);
        values.put(Columns.COLUMN_USER_ID, userId);
        values.put(Columns.COLUMN_COMMENT, comment);
        return values;
    }

    /**
     * history_id is left out, so SQLite assigns it as the table's INTEGER PRIMARY KEY.
     */
    public static ContentValues createContentValuesAddHistoryItem( long poiID, float distanceTo, long dateTimeInMillis ){
        ContentValues values = new ContentValues();
        values.put(Columns.COLUMN_POI_ID, poiID);
        values.put(Columns.COLUMN_DISTANCE_TO, distanceTo);
        values.put(Columns.COLUMN_UPDATETIME, dateTimeInMillis);
        return values;
    }

    /**
     * Converts a batch that all belongs to one country, each row marked as not the user's own and
     * without a local id; an empty list yields an empty array.
     */
    public static ContentValues[] createContentValues(List<Poi> pois, String countryCode){
        List < ContentValues > values = new ArrayList<ContentValues>();
        for( Poi poi : pois ){
            values.add(QueryHelper.createContentValuesForPOI(poi, countryCode, false, null));
        }
        return values.toArray( new ContentValues[0] );
    }

    /**
     * Values for updating an existing country row; the status goes in by enum name and is read
     * back with CountryItem.Status.valueOf.
     */
    public static ContentValues createContentValuesForUpdateCountry(String version, int amount, CountryItem.Status status){
        ContentValues values = new ContentValues();
        values.put(Columns.COLUMN_VERSION, version);
        values.put(Columns.COLUMN_AMOUNT, amount);
        values.put(Columns.COLUMN_STATUS, status.name());
        return values;
    }

    /**
     * A new country starts as NOT_UPDATED with both the local and the server update time set to
     * the server's time; version and amount are not written, so version stays NULL and amount
     * takes its default of 0.
     */
    public static ContentValues createContentValuesForInsertNewCountry(String countryCode, String name,
                                                                       int amountOnServer, long updateServerTime){
        ContentValues values = new ContentValues();
        values.put(Columns.COLUMN_COUNTRY_CODE, countryCode);
        values.put(Columns.COLUMN_COUNTRY_NAME, name);
        values.put(Columns.COLUMN_AMOUNT_ON_SERVER, amountOnServer);
        values.put(Columns.COLUMN_STATUS, CountryItem.Status.NOT_UPDATED.name());
        values.put(Columns.COLUMN_UPDATETIME, updateServerTime);
        values.put(Columns.COLUMN_SERVER_UPDATETIME, updateServerTime);
        return values;
    }

    /**
     * Reads the columns that createContentValuesForWaitPoi writes, in the argument order of the
     * PendingPoi constructor.
     */
    public static PendingPoi cursorToWaitPoi(Cursor cursor){
        return new PendingPoi(
                cursor.getLong( cursor.getColumnIndex(Columns.COLUMN_ID)),
                cursor.getDouble( cursor.getColumnIndex(Columns.COLUMN_LATITUDE)),
                cursor.getDouble( cursor.getColumnIndex(Columns.COLUMN_LONGITUDE)),
                cursor.getInt( cursor.getColumnIndex(Columns.COLUMN_DIRECTION)),
                cursor.getString( cursor.getColumnIndex(Columns.COLUMN_COUNTRY_CODE)),
                cursor.getString( cursor.getColumnIndex(Columns.COLUMN_COMMENT)),
                cursor.getLong( cursor.getColumnIndex(Columns.COLUMN_CREATING_TS))
        );
    }

    /**
     * Poi's id-first constructor takes longitude before latitude, so these two reads must stay in
     * this order. The columns read are exactly POIs.POIS_MAIN_COLUMNS.
     */
    public static Poi createFullPOIFromCursor(Cursor cursor){
        return new Poi(
                cursor.getLong( cursor.getColumnIndex(Columns.COLUMN_ID)),
                cursor.getDouble( cursor.getColumnIndex(Columns.COLUMN_LONGITUDE)),
                cursor.getDouble( cursor.getColumnIndex(Columns.COLUMN_LATITUDE)),
                cursor.getInt( cursor.getColumnIndex(Columns.COLUMN_TYPE)),
                cursor.getInt( cursor.getColumnIndex(Columns.COLUMN_SPEEDLIMIT)),
                cursor.getInt( cursor.getColumnIndex(Columns.COLUMN_DIRTYPE)),
                cursor.getInt( cursor.getColumnIndex(Columns.COLUMN_DIRECTION)),
                cursor.getLong( cursor.getColumnIndex(Columns.COLUMN_UPDATETIME))
        );
    }

    /**
     * The convert type is parsed with valueOf, which throws for a null or unknown name.
     * lines_bitmap is checked with isNull first so that a NULL column comes back as null rather
     * than as whatever getInt returns for NULL.
     */
    public static POIEdit createPendingEditingPOIFromCursor(Cursor cursor){
        Log.d(TAG, "createPendingEditingPOIFromCursor");
        return new POIEdit(
                POIEdit.ConvertType.valueOf( cursor.getString( cursor.getColumnIndex(Columns.COLUMN_EDIT_CONVERT_TYPE))),
                cursor.getLong( cursor.getColumnIndex(Columns.COLUMN_POI_ID)),
                cursor.getInt( cursor.getColumnIndex(Columns.COLUMN_TYPE)),
                cursor.getDouble( cursor.getColumnIndex(Columns.COLUMN_LATITUDE)),
                cursor.getDouble( cursor.getColumnIndex(Columns.COLUMN_LONGITUDE)),
                cursor.getInt( cursor.getColumnIndex(Columns.COLUMN_SPEEDLIMIT)),
                cursor.getInt( cursor.getColumnIndex(Columns.COLUMN_DIRTYPE)),
                cursor.getInt( cursor.getColumnIndex(Columns.COLUMN_DIRECTION)),
                cursor.isNull( cursor.getColumnIndex(Columns.COLUMN_LINES_BITMAP)) ? null :
                        cursor.getInt( cursor.getColumnIndex(Columns.COLUMN_LINES_BITMAP)) ,
                cursor.getLong( cursor.getColumnIndex(Columns.COLUMN_CREATING_TS)),
                cursor.getString( cursor.getColumnIndex(Columns.COLUMN_USER_ID))
        );
    }


    /**
     * is_online_poi is turned back into a boolean by comparing with 1, matching the 1 or 0 written
     * by createContentValuesForDeletePoiPending.
     */
    public static POIDelete createPengingDeletingPOIFromCursor(Cursor cursor){
        return new POIDelete(
                cursor.getLong( cursor.getColumnIndex(Columns.COLUMN_POI_ID)),
                cursor.getInt( cursor.getColumnIndex(Columns.COLUMN_IS_ONLINE_POI)) == 1,
                cursor.getString( cursor.getColumnIndex(Columns.COLUMN_USER_ID)),
                cursor.getString( cursor.getColumnIndex(Columns.COLUMN_COMMENT))
        );
    }
    /**
     * Reads the two columns of RatingPoiPending.RATING_POI_PENDING_MAIN_COLUMNS.
     */
    public static POIRating createPengingRatingPOIFromCursor(Cursor cursor){
        return new POIRating(
                cursor.getLong( cursor.getColumnIndex(Columns.COLUMN_POI_ID)),
                cursor.getInt( cursor.getColumnIndex(Columns.COLUMN_RATING))
        );
    }

    /**
     * Reads exactly PoiPending.POI_PENDING_MAIN_COLUMNS, in the order of Poi's lon-first
     * constructor: position and kind, then id, creation time, country code and comment.
     */
    public static Poi createPengingPOIFromCursor(Cursor cursor){
        return new Poi(
                cursor.getDouble( cursor.getColumnIndex(Columns.COLUMN_LONGITUDE)),
                cursor.getDouble( cursor.getColumnIndex(Columns.COLUMN_LATITUDE)),
                cursor.getInt( cursor.getColumnIndex(Columns.COLUMN_TYPE)),
                cursor.getInt( cursor.getColumnIndex(Columns.COLUMN_SPEEDLIMIT)),
                cursor.getInt( cursor.getColumnIndex(Columns.COLUMN_DIRTYPE)),
                cursor.getInt( cursor.getColumnIndex(Columns.COLUMN_DIRECTION)),
                cursor.getLong( cursor.getColumnIndex(Columns.COLUMN_ID)),
                cursor.getLong( cursor.getColumnIndex(Columns.COLUMN_CREATING_TS)),
                cursor.getString(cursor.getColumnIndex(Columns.COLUMN_COUNTRY_CODE)),
                cursor.getString( cursor.getColumnIndex(Columns.COLUMN_COMMENT))
        );
    }


    /**
     * Expects the CAMERAS_MAIN_COLUMNS projection; a NULL or unknown status string makes
     * Status.valueOf throw.
     */
    public static CountryItem createUpdatesCountryFromCursor(Cursor cursor){
        return new CountryItem(
                cursor.getString( cursor.getColumnIndex(Columns.COLUMN_COUNTRY_CODE)),
                cursor.getString(cursor.getColumnIndex(Columns.COLUMN_COUNTRY_NAME)),
                cursor.getString(cursor.getColumnIndex(Columns.COLUMN_VERSION)),
                cursor.getInt(cursor.getColumnIndex(Columns.COLUMN_AMOUNT)),
                cursor.getInt( cursor.getColumnIndex(Columns.COLUMN_AMOUNT_ON_SERVER)),
                CountryItem.Status.valueOf(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_STATUS))),
                cursor.getLong( cursor.getColumnIndex(Columns.COLUMN_UPDATETIME)),
                cursor.getLong( cursor.getColumnIndex(Columns.COLUMN_SERVER_UPDATETIME))
        );
    }

    /**
     * Reads history fields and POI fields from the same cursor row, so the query must return the
     * columns createFullPOIFromCursor needs alongside history_id and distance_to.
     */
    public static HistoryItem createHistoryItemFromCursor(Cursor cursor){
        return new HistoryItem(
                cursor.getLong(cursor.getColumnIndex(Columns.COLUMN_HISTORY_ID)),
                QueryHelper.createFullPOIFromCursor(cursor),
                cursor.getFloat(cursor.getColumnIndex(Columns.COLUMN_DISTANCE_TO)),
                cursor.getLong(cursor.getColumnIndex(Columns.COLUMN_UPDATETIME))
        );
    }

    /**
     * A null cursor gives null. Beyond the fields of createFullPOIFromCursor it reads ownership,
     * local id and rating, so the projection also needs is_my_poi, local_id and poi_karma.
     */
    public static Poi createPoiFromCursor(Cursor cursor){
        if( cursor == null ) return null;
        Poi poi = new Poi(
                cursor.getLong(cursor.getColumnIndex(Columns.COLUMN_ID)),

                cursor.getDouble(cursor
                        .getColumnIndex(Columns.COLUMN_LONGITUDE)),

                cursor.getDouble(cursor
                        .getColumnIndex(Columns.COLUMN_LATITUDE)),

                cursor.getInt(cursor.getColumnIndex(Columns.COLUMN_TYPE)),
                cursor.getInt(cursor.getColumnIndex(Columns.COLUMN_SPEEDLIMIT)),

                cursor.getInt(cursor.getColumnIndex(Columns.COLUMN_DIRTYPE)),
                cursor.getInt(cursor.getColumnIndex(Columns.COLUMN_DIRECTION)),
                cursor.getLong(cursor.getColumnIndex(Columns.COLUMN_UPDATETIME)));
        poi.setMineOwnPoi( cursor.getInt(cursor.getColumnIndex(Columns.COLUMN_IS_MY_POI)) == 1  );
        poi.setLocalId( cursor.getString( cursor.getColumnIndex( Columns.COLUMN_LOCAL_ID) ));
        poi.setRating( cursor.getInt( cursor.getColumnIndex( Columns.COLUMN_RATING)));
        return poi;
    }



    /**
     * Degrees to radians: 180 gives π, 90 gives π/2.
     */
    public static double deg2rad(double x) {
        return (x * Math.PI / 180);
    }

    /**
     * Cos( d / R ) where R - earth radius and d - distance in KM
     */
    public static double convertKmToPartialDistance(double km){
        // Worked example: 10 km gives 10/6371 ≈ 0.00157 radians and a result of about 0.9999988. A
        // larger distance gives a smaller value, so a row lies within km of the point when the
        // expression from buildDistanceQuery is at least this number.
        return Math.cos(km / 6371.0f);
    }

    /**
     * Returns the cosine of the angle between the given point and each row's point,
     * cos(lat)·coslat·cos(lng−rowlng) + sin(lat)·sinlat, with the longitude difference expanded
     * into coslng·cos(lng) + sinlng·sin(lng) so SQL needs only stored columns. The point's values
     * are pasted in as numbers, while coslat, coslng, sinlng and sinlat are written literally and
     * must match the Columns names. A row at the point itself yields 1.
     */
    public static String buildDistanceQuery(double lat, double lng){
    /* SQL functions COS/SIN takes radians as parameters, and not degrees, so conversion is needed.
    Distance function used to check whether a POI is within a specified distance from a point.
    	COS(lat)*COS(long)*coslat*coslong +
    	COS(lat)*SIN(long)*coslat*sinlong + SIN(lat)*sinlat
    */
        return "("
                + Math.cos(deg2rad(lat))
                + "*coslat*(coslng*"
                + Math.cos(deg2rad(lng))
                + "+sinlng*"
                + Math.sin(deg2rad(lng)) + ")+"
                + Math.sin(deg2rad(lat)) + "*sinlat)";
    }
}
