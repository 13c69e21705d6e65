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

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.AlertType;
import unnamed.DetectionRecord;
import unnamed.Poi;
import unnamed.RadarRepository;
import unnamed.SaveDetectionCall;

/** The history screen lists the detections that the radar saved, with their POIs from a downloaded country. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Test
    public void listsTheDetectionsNewestFirstAndClearsThem() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // the country's POIs as the download stores them, the detections as the radar saves them
        app.getContentResolver().bulkInsert(RadarContract.POIs.BULK_INSERT_CONTENT_URI, QueryHelper.createContentValues(
                List.of(new Poi(7, 13.40, 52.52, AlertType.STATIC_CAMERA.getTypeValue(), 50, 1, 90, 0)), "de"));
        for (DetectionRecord detection : List.of(new DetectionRecord(7, 1000, 120f), new DetectionRecord(7, 2000, 35.5f))) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SaveDetectionCall(RadarRepository.getInstance(app), detection));
        }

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
