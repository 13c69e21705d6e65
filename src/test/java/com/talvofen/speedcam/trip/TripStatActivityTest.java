package com.talvofen.speedcam.trip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talvofen.speedcam.trip.model.TripStat;
import com.talvofen.speedcam.trip.model.TripStatLocation;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.InterstitialAdCallback;

/** After a drive the trip screen shows its time, distance and hazards, and "return back" leaves it. */
@RunWith(RobolectricTestRunner.class)
public class TripStatActivityTest {

    private static void texts(SemanticsNode node, StringBuilder out, List<SemanticsNode> clickable) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null) {
            for (AnnotatedString t : text) {
                out.append(t.getText()).append('\n');
            }
        }
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            clickable.add(node);
        }
        for (SemanticsNode child : node.getChildren()) {
            texts(child, out, clickable);
        }
    }

    /** Opens the trip screen on a drive of the given length, distance and hazards. */
    private static TripStatActivity openTrip(long durationMs, float distance, int hazards, double endLon) {
        long start = 1_700_000_000_000L;
        TripStat stat = new TripStat("t1", start, start + durationMs, distance, hazards,
                new TripStatLocation(50.0, 10.0, 0.0), new TripStatLocation(50.0, endLon, 0.0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripStatActivity.class).putExtra("extra_stat", stat);
        TripStatActivity activity = Robolectric.buildActivity(TripStatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theDrivesStatisticsShowAndReturnBackLeaves() {
        TripStatActivity activity = openTrip(3_661_000L, 1234f, 2, 10.02);

        View root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // setContent's ComposeView holds the Compose root view
        ViewGroup composeView = (ViewGroup) ((ViewGroup) root).getChildAt(0);
        ViewRootForTest compose = (ViewRootForTest) composeView.getChildAt(0);
        StringBuilder shown = new StringBuilder();
        List<SemanticsNode> clickable = new ArrayList<>();
        texts(compose.getSemanticsOwner().getUnmergedRootSemanticsNode(), shown, clickable);
        assertTrue(shown.toString(), shown.toString().contains("Trip time: 01:01:01"));
        assertTrue(shown.toString(), shown.toString().contains("Detected hazards: 2"));
        assertTrue(shown.toString(), shown.toString().contains("Distance: 1.2"));

        // no ad could load, so the button leaves at once
        Function0<Boolean> click = clickable.get(0).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction();
        click.invoke();
        assertTrue(activity.isFinishing());
    }

    /** An ad that shows at once, as the SDK's does, and is dismissed when the test says so. */
    private static final class ShownAd extends InterstitialAd {
        FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            callback.onAdShowedFullScreenContent();
        }
    }

    @Test
    public void returnBackWithALoadedAdLeavesWhenTheAdIsDismissed() {
        TripStatActivity activity = openTrip(60_000L, 500f, 0, 10.01);
        ShownAd ad = new ShownAd();
        new InterstitialAdCallback(activity, 1).onAdLoaded(ad);

        activity.onReturnBack();
        // the trip screen stays behind the shown ad, whose use is over
        assertFalse(activity.isFinishing());
        assertNull(activity.interstitialAd);
        ad.callback.onAdDismissedFullScreenContent();
        assertTrue(activity.isFinishing());
    }
}
