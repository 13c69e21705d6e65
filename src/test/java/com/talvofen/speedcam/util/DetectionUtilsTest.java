package com.talvofen.speedcam.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Poi;

/**
 * The radar's detection rules: which POI ahead counts as detected, by distance for its type, by
 * the way it faces and by the driver's heading.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectionUtilsTest {
    // A driver at 50.0 N 10.0 E heading east; 0.005 degrees of longitude east is about 357 m there.
    private static final DetectionUtils.CustomLocation DRIVER = new DetectionUtils.CustomLocation(50.0, 10.0, 90f);
    private static final int STATIC_CAMERA = 1;
    private static final int SPEED_BUMP = 102;
    private static final int ONE_WAY = 1;
    private static final int BOTH_WAYS = 2;

    private static Poi poi(long id, int type, double lon, int direction, int dirType) {
        return new Poi(id, lon, 50.0, type, 60, dirType, direction, 0L);
    }

    @Test
    public void aCameraAheadFacingTheDriverIsDetected() {
        Poi camera = poi(1, STATIC_CAMERA, 10.005, 270, ONE_WAY);
        assertSame(camera, DetectionUtils.detect(Collections.singletonList(camera), DRIVER));
    }

    @Test
    public void directionDecidesForOneWayButNotForBothWays() {
        assertNull(DetectionUtils.detect(Collections.singletonList(poi(1, STATIC_CAMERA, 10.005, 90, ONE_WAY)), DRIVER));
        Poi bothWays = poi(2, STATIC_CAMERA, 10.005, 90, BOTH_WAYS);
        assertSame(bothWays, DetectionUtils.detect(Collections.singletonList(bothWays), DRIVER));
        // Behind the driver: the camera faces him, but he drives away from it.
        assertNull(DetectionUtils.detect(Collections.singletonList(poi(3, STATIC_CAMERA, 9.995, 90, ONE_WAY)), DRIVER));
    }

    @Test
    public void eachTypeIsDetectedOnlyWithinItsDistance() {
        // A static camera counts from 1000 m, a speed bump from 250 m.
        assertNull(DetectionUtils.detect(Collections.singletonList(poi(1, STATIC_CAMERA, 10.0168, 270, ONE_WAY)), DRIVER));
        assertNull(DetectionUtils.detect(Collections.singletonList(poi(2, SPEED_BUMP, 10.005, 270, ONE_WAY)), DRIVER));
        Poi bump = poi(3, SPEED_BUMP, 10.003, 270, ONE_WAY);
        assertSame(bump, DetectionUtils.detect(Arrays.asList(poi(2, SPEED_BUMP, 10.005, 270, ONE_WAY), bump), DRIVER));
    }

    @Test
    public void withoutBearingNothingIsDetected() {
        Poi camera = poi(1, STATIC_CAMERA, 10.005, 270, ONE_WAY);
        assertNull(DetectionUtils.detect(Collections.singletonList(camera), new DetectionUtils.CustomLocation(50.0, 10.0, 0f)));
        assertNull(DetectionUtils.detect(Collections.<Poi>emptyList(), DRIVER));
    }
}
