package com.talvofen.speedcam;

import static com.talvofen.speedcam.Until.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talvofen.speedcam.entity.HistoryItem;
import com.talvofen.speedcam.provider.DatabaseHelper;
import com.talvofen.speedcam.provider.QueryHelper;
import com.talvofen.speedcam.provider.RadarContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.AlertType;
import unnamed.Poi;

/** Job 14: the history screen lists the detections kept in the provider's history table. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Test
    public void listsTheDetectionsNewestFirstAndClearsThem() {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHelper.addNewPOI(app, new Poi(7, 13.40, 52.52, AlertType.STATIC_CAMERA.getTypeValue(), 50, 1, 90, 0));
        app.getContentResolver().insert(RadarContract.History.CONTENT_URI, QueryHelper.createContentValuesAddHistoryItem(7, 120f, 1000));
        app.getContentResolver().insert(RadarContract.History.CONTENT_URI, QueryHelper.createContentValuesAddHistoryItem(7, 35.5f, 2000));

        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        until("both detections are listed", () -> activity.historyAdapter.getCount() == 2);
        HistoryItem newest = (HistoryItem) activity.historyAdapter.getItem(0);
        assertEquals(2000, newest.mDetectTime);
        assertEquals(35.5f, newest.mDistanceTo, 0.01f);
        assertEquals(AlertType.STATIC_CAMERA.getTypeValue(), newest.mPoi.mType);
        assertEquals("2 detected", activity.getSupportActionBar().getSubtitle().toString());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_clear_history));
        until("the history is cleared", () -> activity.historyAdapter.getCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, DatabaseHelper.getAllHistory(app).size());
    }
}
