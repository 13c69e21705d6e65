package com.talvofen.speedcam.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvofen.speedcam.export.POIEdit;
import com.talvofen.speedcam.provider.DatabaseHelper;
import com.talvofen.speedcam.provider.QueryHelper;
import com.talvofen.speedcam.provider.RadarContract;
import com.talvofen.speedcam.server.AppServer;
import com.talvofen.speedcam.util.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ContextRunnable;
import unnamed.Poi;
import com.talvofen.speedcam.entity.Rating;
import unnamed.UserProfile;

/** Rating, deleting and the pending uploads of POIs, through the app's services, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class PoiServicesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();
    private AppServer server;

    @Before
    public void setUp() {
        server = AppServer.start();
        server.reset();
    }

    private JsonObject serverPoi(long id) {
        JsonObject poi = new JsonObject();
        poi.addProperty("mId", id);
        poi.addProperty("mLat", 52.52);
        poi.addProperty("mLon", 13.40);
        poi.addProperty("mType", 1);
        poi.addProperty("rating", 0);
        return server.insert("pois", poi);
    }

    private void localPoi(long id) {
        Poi poi = new Poi(id, 13.40, 52.52, 1, 50, 0, 0, 1000L);
        DatabaseHelper.addNewPOIExt(context, poi, false);
    }

    private int count(android.net.Uri table) {
        try (Cursor c = resolver.query(table, null, null, null, null)) {
            return c.getCount();
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void ratingAPoiReachesTheServerAndIsKeptAsRated() throws Exception {
        JsonObject poi = serverPoi(500);
        ServerRatingPoiService.startRating(context, 500, unnamed.Rating.DISLIKE, false);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(ServerRatingPoiService.class, started).create().handleIntent();

        assertEquals(-1, poi.get("rating").getAsInt());
        assertEquals(0, count(RadarContract.RatingPoiPending.CONTENT_URI));
        waitFor(() -> DatabaseHelper.getRatingHistory(context, 500, false) == Rating.DISLIKE);
    }

    @Test
    public void deletingAPoiRemovesItHereAndOnTheServerAndTellsTheScreens() throws Exception {
        serverPoi(501);
        localPoi(501);
        SharedPreferences.saveUserProfile(context, new Gson().fromJson(
                "{\"firebaseId\":\"user-1\",\"disabled\":false,\"canDeletePois\":true,\"coins\":{\"totalCoins\":0}}", UserProfile.class));
        List<Intent> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter("ACTION_ON_POI_DELETED"));

        Intent intent = new Intent(context, DeletePoiService.class).putExtra("extra_poi_id", 501L)
                .putExtra("extra_is_online_poi", false).putExtra("extra_comment", "gone");
        Robolectric.buildIntentService(DeletePoiService.class, intent).create().handleIntent();

        assertNull(DatabaseHelper.getPoiById(resolver, 501));
        assertEquals(1, heard.size());
        waitFor(() -> server.find("pois", "mId", 501) == null && count(RadarContract.DeletePoiPending.CONTENT_URI) == 0);
    }

    @Test
    public void whatWaitsForTheServerIsSentWhenTheAppStartsAndWhenTheNetworkComesBack() throws Exception {
        JsonObject rated = serverPoi(502);
        JsonObject edited = serverPoi(503);
        serverPoi(504);
        resolver.insert(RadarContract.PoiPending.CONTENT_URI,
                QueryHelper.createContentValuesForPOIToServer(new Poi(13.4, 52.5, 1, 50, 1, 90, 7, 1000L, "de", "new camera")));
        resolver.insert(RadarContract.RatingPoiPending.CONTENT_URI,
                QueryHelper.createContentValuesForRatingPoiToServer(502, 1));
        resolver.insert(RadarContract.EditedPoiPending.CONTENT_URI,
                QueryHelper.createContentValuesForEditingPoiPending(new POIEdit(POIEdit.ConvertType.NORMAL_TO_NORMAL, 503, 2,
                        52.53, 13.41, 60, 2, 180, null, 2000L, "user-1"), "user-1"));
        resolver.insert(RadarContract.DeletePoiPending.CONTENT_URI,
                QueryHelper.createContentValuesForDeletePoiPending(504, false, "user-1", "gone"));

        // SplashActivity runs this on a thread of its own at each start
        new ContextRunnable(context, 4).run();

        assertNotNull(server.find("pois", "localPendingId", 7));
        assertEquals(1, rated.get("rating").getAsInt());
        assertEquals(2, edited.get("mType").getAsInt());
        assertNull(server.find("pois", "mId", 504));
        for (android.net.Uri table : new android.net.Uri[] {RadarContract.PoiPending.CONTENT_URI,
                RadarContract.RatingPoiPending.CONTENT_URI, RadarContract.EditedPoiPending.CONTENT_URI,
                RadarContract.DeletePoiPending.CONTENT_URI}) {
            assertEquals(table.toString(), 0, count(table));
        }

        // two new POIs (id 0) queued later (added without a network) both go when the network comes back
        for (String comment : new String[] {"later", "later too"}) {
            resolver.insert(RadarContract.PoiPending.CONTENT_URI,
                    QueryHelper.createContentValuesForPOIToServer(new Poi(13.4, 52.5, 1, 50, 1, 90, 0, 1000L, "de", comment)));
        }
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> server.find("pois", "comment", "later") != null && server.find("pois", "comment", "later too") != null
                && count(RadarContract.PoiPending.CONTENT_URI) == 0);
    }
}
