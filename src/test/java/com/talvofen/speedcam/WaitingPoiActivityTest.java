package com.talvofen.speedcam;

import static com.talvofen.speedcam.Until.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvofen.speedcam.entity.PendingPoi;
import com.talvofen.speedcam.fragment.WaitingPoiFragment;
import com.talvofen.speedcam.provider.QueryHelper;
import com.talvofen.speedcam.provider.RadarContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The POIs recorded while driving are listed; one turns into a POI through the editor,
 * one is deleted, then all. (Waits in src/unbuilt/test until WaitingPoiActivity is in the build:
 * it comes with the core cycle.)
 */
@RunWith(RobolectricTestRunner.class)
public class WaitingPoiActivityTest {

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listsEditsAndDeletesTheRecordedPois() {
        Application app = RuntimeEnvironment.getApplication();
        // three "Later" of the POI editor: each a new POI, of id 0
        for (int i = 1; i <= 3; i++) {
            app.getContentResolver().insert(RadarContract.WaitingPoi.CONTENT_URI, QueryHelper.createContentValuesForWaitPoi(
                    new PendingPoi(0, 52.5 + i / 100.0, 13.4, 90, "de", null, 1000L * i)));
        }
        WaitingPoiActivity activity = Robolectric.buildActivity(WaitingPoiActivity.class).setup().get();
        WaitingPoiFragment fragment = (WaitingPoiFragment) activity.getSupportFragmentManager().findFragmentByTag("waiting_poi");
        until("the recorded POIs are listed", () -> fragment.mAdapter.getItemCount() == 3);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        list.getChildAt(0).findViewById(R.id.edit_icon).performClick();
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(PoiEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(PoiEditorActivity.PoiMode.PENDING_ADDING, editor.getSerializableExtra("extra_mode"));

        list.getChildAt(0).findViewById(R.id.delete_icon).performClick();
        confirm();
        until("one is deleted", () -> fragment.mAdapter.getItemCount() == 2);

        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete_all));
        confirm();
        until("all are deleted", () -> fragment.mAdapter.getItemCount() == 0);
        View noData = activity.findViewById(R.id.no_pois);
        assertEquals(View.VISIBLE, noData.getVisibility());
    }
}
