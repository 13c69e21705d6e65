package com.talvofen.speedcam.nework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.talvofen.speedcam.entity.promo.PromoCodeResponse;
import com.talvofen.speedcam.entity.promo.PromoType;
import com.talvofen.speedcam.export.POIDelete;
import com.talvofen.speedcam.export.POIEdit;
import com.talvofen.speedcam.export.POIRating;
import com.talvofen.speedcam.export.messages.GetMessageRequest;
import com.talvofen.speedcam.export.messages.NewPoiMessageRequest;
import com.talvofen.speedcam.export.messages.PoiMessage;
import com.talvofen.speedcam.nework.retrofit.APIProvider;
import com.talvofen.speedcam.nework.retrofit.PoiMessagesService;
import com.talvofen.speedcam.server.AppServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Poi;
import unnamed.UserProfile;

/** The app's requests to its server and how it reads the answers, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConnectionTest {

    private final Context context = RuntimeEnvironment.getApplication();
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

    @Test
    public void aPoiAddedOfflineReachesTheServer() {
        Poi poi = new Poi(13.40, 52.52, 1, 50, 1, 90, 7, 1000L, "de", "new camera");
        assertTrue(new RemoteConnection().addPOIToServer(poi, context));
        JsonObject stored = server.find("pois", "localPendingId", 7);
        assertEquals("new camera", stored.get("comment").getAsString());
        assertEquals(52.52, stored.get("mLat").getAsDouble(), 0);
    }

    @Test
    public void ratingsEditsAndDeletesChangeTheServersPoi() {
        JsonObject poi = serverPoi(500);
        RemoteConnection connection = new RemoteConnection();
        assertTrue(connection.sendRatingPOIToURL(new POIRating(500, -1), context));
        assertEquals(-1, poi.get("rating").getAsInt());

        assertTrue(connection.editPoiOnServer(new POIEdit(POIEdit.ConvertType.NORMAL_TO_NORMAL, 500, 2,
                52.53, 13.41, 60, 2, 180, null, 2000L, "user-1"), context));
        assertEquals(2, poi.get("mType").getAsInt());

        assertTrue(connection.deletePoiOnServer(new POIDelete(500, false, "user-1", "gone"), context));
        assertNull(server.find("pois", "mId", 500));
        // the server no longer has it: a 404, which still lets the app drop its pending delete
        assertTrue(connection.deletePoiOnServer(new POIDelete(500, false, "user-1", "gone"), context));
    }

    @Test
    public void aPromoCodeUnlocksItsTypeAndAnUnknownOneGivesTheServersError() {
        PromoCodeConnection connection = new PromoCodeConnection();

        PromoCodeResponse ok = connection.activatePromoCode(context, "NOADS");
        assertEquals(PromoType.REMOVE_ADS, ok.type);
        PromoCodeResponse unknown = connection.activatePromoCode(context, "WRONG");
        assertNull(unknown.type);
        assertNotNull(unknown.error);
    }

    @Test
    public void aUserSyncSendsTheProfileAndReadsBackTheServersOne() {
        UserProfile profile = new UserProfile("uid-1", "Driver", "d@example.org", null, "token", "dev", "fcm", 0, 0, "1.0");
        AuthConnection connection = new AuthConnection();
        assertNull(connection.updateUser(profile, context));
        UserProfile created = connection.signUpUser(profile, context);
        assertEquals(Integer.valueOf(0), created.rating);
        assertTrue(created.canDeletePois && created.canEditPois && !created.disabled);
        profile.displayedName = "Renamed";
        assertEquals("Renamed", connection.updateUser(profile, context).displayedName);
        assertFalse(server.select("users", u -> u.get("displayedName").getAsString().equals("Renamed")).isEmpty());
    }

    @Test
    public void aPoiCommentIsSentAndReadBackWithItsAuthorNewestFirst() throws Exception {
        JsonObject user = server.insert("users", new JsonObject());
        user.addProperty("firebaseId", "uid-1");
        user.addProperty("displayedName", "Driver");
        PoiMessagesService service = APIProvider.getPoiMessagesService(context);
        service.addMessage(new NewPoiMessageRequest("uid-1", 500L, false, "still there")).execute();
        PoiMessage sent = service.addMessage(new NewPoiMessageRequest("uid-1", 500L, false, "gone now")).execute().body();
        assertEquals("Driver", sent.user.displayedName);

        List<PoiMessage> read = service.getMessagesForPOI(new GetMessageRequest(500L, false, null)).execute().body();
        assertEquals(2, read.size());
        assertEquals(sent.messageUID, read.get(0).messageUID);
        assertTrue(service.getMessagesForPOI(new GetMessageRequest(500L, true, null)).execute().body().isEmpty());
        assertEquals(403, service.addMessage(new NewPoiMessageRequest("nobody", 500L, false, "x")).execute().code());
    }
}
