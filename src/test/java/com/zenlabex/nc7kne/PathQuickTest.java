package com.zenlabex.nc7kne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PathQuick measures only behind its licence check; the app ships no client licence, so it refuses. */
@RunWith(RobolectricTestRunner.class)
public class PathQuickTest {

    @Test
    public void refusesToMeasureWithoutALicence() {
        Application app = RuntimeEnvironment.getApplication();
        PathQuick pathQuick = new PathQuick(PathQuick.RECV_CLIENT_MODE, app);
        pathQuick.initialize();
        PathQuickParameter parameter = new PathQuickParameter();
        parameter.setLicenseCode("NOT-A-LICENCE-00");
        parameter.setInterarrivalPacketNumber(10);
        parameter.setInitialPacketSize(100);
        parameter.setIncrementPacketSize(10);
        parameter.setSendPacketInterval(0.001);
        parameter.setEstimateInterval(1);
        parameter.setDuration(1);
        PathQuickSession session = new PathQuickSession();
        session.setDestinationIPAddress("127.0.0.1");
        session.setDestinationPort(7000);
        session.setTrainPort(7001);
        session.setPathQuickParameter(parameter);
        pathQuick.setPathQuickSession(session);
        List<Double> measured = new ArrayList<>();
        pathQuick.setOnCompletedListener(measured::add);

        RuntimeException refused = assertThrows(RuntimeException.class, pathQuick::start);

        assertTrue(refused.getCause() instanceof FileNotFoundException);
        assertEquals("Fail to open client license file.", refused.getCause().getMessage());
        assertNull(new LicenseDatabaseHelper(app).getLicenseInfo());
        assertTrue(measured.isEmpty());
        pathQuick.uninitialize();
    }
}
