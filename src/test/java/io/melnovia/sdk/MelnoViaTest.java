package io.melnovia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talvofen.speedcam.Until;
import com.talvofen.speedcam.partners.fenronor.PartnersUtils;

import io.melnovia.sdk.service.EndlessService;
import io.melnovia.sdk.utils.ParamsArgus;
import io.melnovia.sdk.utils.ServiceState;
import io.melnovia.sdk.utils.ServiceTrackerKt;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RemoteConfig;

/** MelnoVia: started after the agreement under its remote flag, its service runs in the foreground until stopped. */
@RunWith(RobolectricTestRunner.class)
public class MelnoViaTest {

    @Test
    public void startsItsServiceOnlyWhenAcceptedAndStopsIt() {
        Application app = RuntimeEnvironment.getApplication();
        Until.until("the remote defaults", () -> RemoteConfig.getInstance().getBoolean("ad_open_allowed"));
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("sdkMelnoViaIoEnabled", true));
        Until.until("the MelnoVia flag", () -> RemoteConfig.getInstance().getBoolean("sdkMelnoViaIoEnabled"));

        PartnersUtils.startMelnoViaService(app);
        assertNull("not before the agreement", shadowOf(app).getNextStartedService());

        PartnersUtils.PartnersPreferences.setAgreementAccepted(app, true);
        PartnersUtils.startMelnoViaService(app);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ParamsArgus.ACTION_START, start.getAction());
        EndlessService service = Robolectric.buildService(EndlessService.class, start).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(ServiceState.STARTED, ServiceTrackerKt.getServiceState(app));

        PartnersUtils.stopMelnoViaService();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(ParamsArgus.ACTION_STOP, stop.getAction());
        service.onStartCommand(stop, 0, 2);
        assertEquals(ServiceState.STOPPED, ServiceTrackerKt.getServiceState(app));
    }
}
