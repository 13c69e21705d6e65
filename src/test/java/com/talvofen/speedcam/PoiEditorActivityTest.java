package com.talvofen.speedcam;

import static com.talvofen.speedcam.Until.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.talvofen.speedcam.entity.PendingPoi;
import com.talvofen.speedcam.entity.SpeedLimit;
import com.talvofen.speedcam.provider.DatabaseHelper;
import com.talvofen.speedcam.provider.QueryHelper;
import com.talvofen.speedcam.provider.RadarContract;
import com.talvofen.speedcam.server.AppServer;
import com.talvofen.speedcam.util.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AlertType;
import unnamed.Poi;
import unnamed.UserProfile;

/**
 * A POI recorded while driving gets its type and limit in the editor, is refused without a
 * type, then saved to the app's data, sent to the server replacement and taken off the waiting
 * list. A signed-in user who may edit changes a POI's limit.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiEditorActivityTest {

    @Test
    public void aRecordedPoiIsSavedAndSent() {
        AppServer server = AppServer.start();
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        PendingPoi pending = new PendingPoi(5, 52.52, 13.40, 90, "DE", null, 1000L);
        app.getContentResolver().insert(RadarContract.WaitingPoi.CONTENT_URI, QueryHelper.createContentValuesForWaitPoi(pending));
        PoiEditorActivity activity = Robolectric.buildActivity(PoiEditorActivity.class,
                PoiEditorActivity.makeIntentAddNew(app, pending, PoiEditorActivity.PoiMode.PENDING_ADDING)).setup().get();

        activity.findViewById(R.id.add_poi_bt).performClick();
        assertNull("no type chosen: nothing is asked", ShadowDialog.getLatestDialog());

        Spinner types = activity.findViewById(R.id.poi_type_spinner);
        for (int i = 0; i < types.getCount(); i++) {
            if (types.getItemAtPosition(i) == AlertType.SPEED_LIMIT) {
                types.setSelection(i);
            }
        }
        activity.findViewById(R.id.add_poi_bt).performClick();
        assertNull("a camera type without a limit: nothing is asked", ShadowDialog.getLatestDialog());
        ((Spinner) activity.findViewById(R.id.speed_limit_spinner)).setSelection(1);
        activity.findViewById(R.id.towards).performClick();
        activity.findViewById(R.id.add_poi_bt).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        until("the server has the POI", () -> !server.select("pois", p -> p.has("localPendingId")).isEmpty());
        Poi mine = DatabaseHelper.getAllMyOwnPois(app).get(0);
        assertEquals(AlertType.SPEED_LIMIT.getTypeValue(), mine.mType);
        assertEquals(52.52, mine.mLat, 1e-6);
        assertEquals("towards the driver: the recorded heading turned round", 270, mine.mDirection);
        until("it left the waiting list", () -> Integer.valueOf(0).equals(DatabaseHelper.getWaitPoiCountExists(app)));
    }

    @Test
    public void anEditChangesThePoi() {
        AppServer server = AppServer.start();
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHelper.addNewPOI(app, new Poi(700, 13.40, 52.52, AlertType.SPEED_LIMIT.getTypeValue(), 50, 1, 90, 0));
        SharedPreferences.saveUserProfile(app, new Gson().fromJson(
                "{\"firebaseId\":\"user-1\",\"disabled\":false,\"canEditPois\":true,\"coins\":{\"totalCoins\":0}}", UserProfile.class));
        shadowOf(Looper.getMainLooper()).idle(); // signed in earlier: the profile's holder has it
        android.app.Activity card = Robolectric.buildActivity(android.app.Activity.class).create().get();
        PoiEditorActivity activity = Robolectric.buildActivity(PoiEditorActivity.class,
                PoiEditorActivity.makeIntentEditPoi(card, 700, false)).setup().get();

        Spinner limits = activity.findViewById(R.id.speed_limit_spinner);
        for (int i = limits.getCount() - 1; i > 0; i--) {
            SpeedLimit limit = (SpeedLimit) limits.getItemAtPosition(i);
            if (limit.getSpeedValue() > 0 && limit.getSpeedValue() != 50) {
                limits.setSelection(i);
                break;
            }
        }
        activity.findViewById(R.id.add_poi_bt).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        until("the POI has its new limit", () -> DatabaseHelper.getPoiById(app.getContentResolver(), 700).mSpeedLimit != 50);
        until("the server has the edit", () -> !server.select("edits", e -> e.get("poi_id").getAsLong() == 700).isEmpty());
    }
}
