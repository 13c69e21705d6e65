package com.talvofen.speedcam.worker;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.work.WorkInfo;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.talvofen.speedcam.job.JobsHelper;
import com.talvofen.speedcam.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device registers its ads id and push token with the server, at most once a day. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {InitialWorkerTest.PlayServicesAdsId.class, InitialWorkerTest.PlayServicesToken.class},
        instrumentedPackages = {"com.google.android.gms.ads.identifier", "com.google.firebase.messaging"})
public class InitialWorkerTest {

    /** The device's Play services, which this host lacks: its advertising id. */
    @Implements(AdvertisingIdClient.class)
    public static class PlayServicesAdsId {
        @Implementation
        public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
            return new AdvertisingIdClient.Info("ads-id-1", false);
        }
    }

    /** The device's Play services: the push token they gave the app. */
    @Implements(FirebaseMessaging.class)
    public static class PlayServicesToken {
        @Implementation
        protected Task<String> getToken() {
            return Tasks.forResult("push-token-1");
        }
    }

    private static AppServer server;

    /** The server runs before the application starts, which enqueues the job. */
    @org.junit.BeforeClass
    public static void startServer() {
        server = AppServer.start();
    }

    @Test
    public void deviceIsRegisteredOnceADayFromTheAppStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();

        assertEquals(WorkInfo.State.SUCCEEDED, TokenWorkerTest.awaitWork(app, "InitialWorker").getState());
        JsonObject device = server.find("devices", "deviceId", "ads-id-1");
        assertEquals("push-token-1", device.get("deviceIdType").getAsString());

        server.reset();
        JobsHelper.startInitialJob(app, false);
        TokenWorkerTest.awaitWork(app, "InitialWorker");
        assertEquals(0, server.table("devices").size());
    }
}
