package com.talvofen.speedcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Job 3: the entry gate's Skip leaves for the radar screen and closes the gate. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InitialActivityTest.NoPlayServices.class)
public class InitialActivityTest {

    /**
     * The device has no Play services (the library's own check first wants the version meta-data
     * that library manifests merge in; an application-level meta-data here leaves Robolectric's
     * process name unset). The gate then shows Play's error and waits for Skip.
     */
    @Implements(GoogleApiAvailability.class)
    public static class NoPlayServices {
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    @Test
    public void skipLeavesForTheRadarScreen() {
        InitialActivity gate = Robolectric.buildActivity(InitialActivity.class,
                InitialActivity.makeIntent(RuntimeEnvironment.getApplication())).setup().get();

        gate.findViewById(R.id.bt_skip).performClick();

        assertTrue(gate.isFinishing());
        Intent next = shadowOf(gate).getNextStartedActivity();
        while (next != null && !LandingActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(gate).getNextStartedActivity();
        }
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
    }
}
