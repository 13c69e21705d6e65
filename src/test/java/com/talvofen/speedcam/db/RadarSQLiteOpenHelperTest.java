package com.talvofen.speedcam.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvofen.speedcam.provider.RadarContract;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two helpers of speedcam_db18: the first version's database is upgraded by the current one. */
@RunWith(RobolectricTestRunner.class)
public class RadarSQLiteOpenHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void upgradesTheFirstVersionsDatabaseToTheContractsTables() {
        SQLiteDatabase old = new SpeedCamsOpenHelper(context).getWritableDatabase();
        old.execSQL("INSERT INTO countries (country_code, country_name) VALUES ('de', 'Germany')");
        old.execSQL("INSERT INTO pois (_id, country_code, latitude, longitude, coslat, coslng, sinlat, sinlng)"
                + " VALUES (1, 'de', 52.5, 13.4, 0.6, 0.97, 0.79, 0.23)");
        old.close();

        SQLiteDatabase db = new RadarSQLiteOpenHelper(context).getWritableDatabase();
        assertEquals(9, db.getVersion());
        for (String table : new String[] {RadarContract.Tables.WAITING_POI, RadarContract.Tables.RATING_HISTORY,
                RadarContract.Tables.DELETE_POI_PENDING, RadarContract.Tables.EDITED_POI_PENDING}) {
            assertTrue(table, columns(db, table).size() > 0);
        }
        List<String> pois = columns(db, RadarContract.Tables.POIS);
        assertTrue(pois.contains(RadarContract.Columns.COLUMN_LOCAL_ID));
        assertTrue(pois.contains(RadarContract.Columns.COLUMN_IS_MY_POI));
        assertTrue(pois.contains(RadarContract.Columns.COLUMN_RATING));
        assertTrue(columns(db, RadarContract.Tables.COUNTRIES).contains(RadarContract.Columns.COLUMN_SERVER_UPDATETIME));
        // the ninth version drops the cameras and resets the countries
        assertEquals(0, count(db, RadarContract.Tables.POIS));
        assertEquals(0, count(db, RadarContract.Tables.COUNTRIES));
    }

    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(c.getColumnIndexOrThrow("name")));
            }
        }
        return names;
    }

    private static long count(SQLiteDatabase db, String table) {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }
}
