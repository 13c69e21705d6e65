package com.talvofen.speedcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: the entry gate's Skip leaves for the radar screen and closes the gate. */
@RunWith(RobolectricTestRunner.class)
public class InitialActivityTest {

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
