package com.talvofen.speedcam.provider;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvofen.speedcam.db.RadarSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Poi;

/** The rows the provider stores and reads back, and its distance rule. */
@RunWith(RobolectricTestRunner.class)
public class QueryHelperTest {

    private final SQLiteDatabase db = new RadarSQLiteOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();

    @Test
    public void findsThePoisWithinTheRadiusByTheStoredTrigonometry() {
        db.insert(RadarContract.Tables.POIS, null, QueryHelper.createContentValuesForPOI(
                new Poi(1, 13.4050, 52.5200, 1, 50, 1, 90, 0L), "de", false, null));
        db.insert(RadarContract.Tables.POIS, null, QueryHelper.createContentValuesForPOI(
                new Poi(2, 13.4600, 52.5200, 1, 50, 1, 90, 0L), "de", false, null));
        db.insert(RadarContract.Tables.POIS, null, QueryHelper.createContentValuesForPOI(
                new Poi(3, 2.3522, 48.8566, 1, 50, 1, 90, 0L), "fr", false, null));

        // 52.52 N 13.405 E: POI 2 lies about 3.7 km east, POI 3 about 880 km away
        assertEquals(List.of(1L), idsWithin(52.52, 13.405, 1));
        assertEquals(List.of(1L, 2L), idsWithin(52.52, 13.405, 5));
        assertEquals(List.of(1L, 2L, 3L), idsWithin(52.52, 13.405, 1000));
    }

    @Test
    public void aPendingPoiComesBackAsItWasQueued() {
        Poi queued = new Poi(13.4, 52.5, 101, 30, 2, 180, 77, 123456L, "de", "school zone");
        db.insert(RadarContract.Tables.SERVER_POI_PENDING, null, QueryHelper.createContentValuesForPOIToServer(queued));
        try (Cursor cursor = db.query(RadarContract.Tables.SERVER_POI_PENDING,
                RadarContract.PoiPending.POI_PENDING_MAIN_COLUMNS, null, null, null, null, null)) {
            cursor.moveToFirst();
            Poi read = QueryHelper.createPengingPOIFromCursor(cursor);
            assertEquals(queued.toString(), read.toString());
        }
    }

    private List<Long> idsWithin(double lat, double lon, double km) {
        List<Long> ids = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT _id, " + QueryHelper.buildDistanceQuery(lat, lon) + " AS distance FROM pois"
                + " WHERE distance >= " + QueryHelper.convertKmToPartialDistance(km) + " ORDER BY _id", null)) {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
            }
        }
        return ids;
    }
}
