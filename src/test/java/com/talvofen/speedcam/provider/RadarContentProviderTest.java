package com.talvofen.speedcam.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.talvofen.speedcam.entity.CountryItem;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Poi;

/** The POI data behind the screens: DatabaseHelper's calls through RadarContentProvider. */
@RunWith(RobolectricTestRunner.class)
public class RadarContentProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    private static Poi poi(long id, double lat, double lon, int type) {
        return new Poi(id, lon, lat, type, 50, 1, 90, 1000L);
    }

    @Test
    public void findsThePoisWithinTheRadiusOfTheGivenTypes() {
        DatabaseHelper.addNewPOIExt(context, poi(1, 52.5200, 13.4050, 1), true);
        DatabaseHelper.addNewPOI(context, poi(2, 52.5300, 13.4100, 2));
        DatabaseHelper.addNewPOI(context, poi(3, 52.5250, 13.4000, 101));
        DatabaseHelper.addNewPOI(context, poi(4, 48.8566, 2.3522, 1));

        List<Poi> near = DatabaseHelper.getPoisInRadiusKm(context, 52.52, 13.405, 5, 0, new Integer[] {1, 2}, false);
        assertEquals(2, near.size());
        Poi mine = near.get(0).mId == 1 ? near.get(0) : near.get(1);
        assertTrue(mine.isMineOwnPoi());
        assertTrue(mine.getLocalId() != null);

        // the fifth argument leaves out the user's own POIs
        List<Poi> others = DatabaseHelper.getPoisInRadiusKm(context, 52.52, 13.405, 5, 0, new Integer[] {1, 2}, true);
        assertEquals(1, others.size());
        assertEquals(2, others.get(0).mId);
    }

    @Test
    public void countriesFollowTheServersAmountsAndDates() {
        resolver.insert(RadarContract.Countries.CONTENT_URI,
                QueryHelper.createContentValuesForInsertNewCountry("de", "Germany", 120, 5000L));
        try (Cursor raw = resolver.query(RadarContract.Countries.RAW_CONTENT_URI, null, null, new String[] {"de"}, null)) {
            assertEquals(1, raw.getCount());
        }

        // installed: as many POIs as the server had
        resolver.update(RadarContract.Countries.CONTENT_URI,
                QueryHelper.createContentValuesForUpdateCountry("1", 120, CountryItem.Status.UPDATED),
                "country_code=?", new String[] {"de"});
        assertEquals(0, DatabaseHelper.getListOfCountriesFromDB(context, true).size());

        // the server holds more POIs now: the country is to be updated
        resolver.update(RadarContract.Countries.RAW_CONTENT_URI, null, null, new String[] {"150", "6000", "de"});
        List<CountryItem> toUpdate = DatabaseHelper.getListOfCountriesFromDB(context, true);
        assertEquals(1, toUpdate.size());
        assertEquals(150, toUpdate.get(0).amountOnServer);
        assertEquals(6000L, toUpdate.get(0).serverUpdateTime);
    }

    @Test
    public void historyRowsComeBackJoinedWithTheirPoi() {
        DatabaseHelper.addNewPOI(context, poi(7, 52.52, 13.40, 1));
        resolver.insert(RadarContract.History.CONTENT_URI, QueryHelper.createContentValuesAddHistoryItem(7, 120f, 9000L));
        resolver.insert(RadarContract.History.CONTENT_URI, QueryHelper.createContentValuesAddHistoryItem(8, 50f, 9100L));
        try (Cursor cursor = resolver.query(RadarContract.History.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(7, QueryHelper.createHistoryItemFromCursor(cursor).mPoi.mId);
        }
    }

    @Test
    public void aPoiQueuedForTheServerIsReadBackAsItWasQueued() {
        Poi queued = new Poi(13.4, 52.5, 101, 30, 2, 180, 77, 123456L, "de", "school zone");
        resolver.insert(RadarContract.PoiPending.CONTENT_URI, QueryHelper.createContentValuesForPOIToServer(queued));
        try (Cursor cursor = resolver.query(RadarContract.PoiPending.CONTENT_URI,
                RadarContract.PoiPending.POI_PENDING_MAIN_COLUMNS, null, null, null)) {
            cursor.moveToFirst();
            assertEquals(queued.toString(), QueryHelper.createPengingPOIFromCursor(cursor).toString());
        }
    }

    @Test(expected = UnsupportedOperationException.class)
    public void refusesAPathItDoesNotServe() {
        resolver.delete(Uri.withAppendedPath(RadarContract.Countries.CONTENT_URI, "x"), null, null);
    }
}
