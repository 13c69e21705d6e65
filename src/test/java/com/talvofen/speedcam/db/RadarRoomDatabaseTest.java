package com.talvofen.speedcam.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talvofen.speedcam.provider.DatabaseHelper;

import java.util.List;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NearbyPoiQuery;
import unnamed.Poi;
import unnamed.PoiExistsCheck;
import unnamed.RadarQueriesKt;
import unnamed.RadarRepository;

/** The Room database takes over speedcam_db18 as the provider's helper left it, and both go on reading it. */
@RunWith(RobolectricTestRunner.class)
public class RadarRoomDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void roomTakesOverTheProvidersDatabaseAndFindsItsPois() throws Exception {
        // the provider makes the file and stores a POI of the server's
        Poi served = new Poi(41, 13.40, 52.52, 1, 50, 0, 0, 1000L);
        served.setRating(3);
        DatabaseHelper.addNewPOIExt(context, served, false);
        SQLiteDatabase helper = new RadarSQLiteOpenHelper(context).getWritableDatabase();
        helper.execSQL("INSERT INTO countries (country_code, country_name) VALUES ('de', 'Germany')");
        helper.close();

        RadarRepository repository = RadarRepository.getInstance(context);
        assertTrue((Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new PoiExistsCheck(repository)));
        assertTrue((Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, RadarQueriesKt.countryExistsCheck(repository, "de")));
        assertFalse((Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, RadarQueriesKt.countryExistsCheck(repository, "es")));

        // the user's own POI gets a local id; the nearby query finds both, each once
        repository.addNewPoi(new Poi(13.41, 52.53, 2, 30, 0, 0, 0, 0, "de", null), true);
        // (a raw query, kept off the main thread as Room requires)
        List<?> near = Executors.newSingleThreadExecutor().submit(() -> (List<?>) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, new NearbyPoiQuery(repository, 52.52, 13.40, 5.0, 0))).get();
        assertEquals(2, near.size());
        assertEquals(41, ((Poi) near.get(0)).mId);
        assertEquals(3, ((Poi) near.get(0)).getRating());
        assertTrue(((Poi) near.get(1)).isMineOwnPoi());

        // the provider's helper opens the same file at the same version, with no migration
        SQLiteDatabase again = new RadarSQLiteOpenHelper(context).getReadableDatabase();
        assertEquals(9, again.getVersion());
        assertEquals(2, android.database.DatabaseUtils.queryNumEntries(again, "pois"));
    }
}
