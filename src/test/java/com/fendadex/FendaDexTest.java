package com.fendadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fendadex.data.Environment;
import com.fendadex.foreground.LibpeerService;
import com.google.gson.JsonObject;
import com.talvofen.speedcam.Until;
import com.talvofen.speedcam.server.AppServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The radar start starts FendaDex, which asks its permit from the semaphore and runs LibpeerService. */
@RunWith(RobolectricTestRunner.class)
public class FendaDexTest {

    private final AppServer server = AppServer.start();

    @After
    public void tearDown() {
        server.reset();
    }

    @Test
    public void startAsksThePermitAndRunsLibpeerService() {
        JsonObject key = new JsonObject();
        key.addProperty("key", "YOUR_PARTNER_SDK_KEY");
        server.insert("fendadex_keys", key);
        Application app = RuntimeEnvironment.getApplication();

        // As SpeedCamDetectorService starts it.
        FendaDex fendaDex = new FendaDex(app, "YOUR_PARTNER_SDK_KEY", true, Environment.production(), false);
        AtomicReference<Object> outcome = new AtomicReference<>();
        fendaDex.start(new FendaDex.StartHandler() {
            @Override
            public void onSuccess() {
                outcome.set("started");
            }

            @Override
            public void onFailure(Throwable error) {
                outcome.set(error);
            }
        });
        Until.until("the permit", () -> outcome.get() != null);

        assertEquals("started", outcome.get());
        assertEquals(1, server.table("fendadex_permits").size());
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(LibpeerService.class.getName(), service.getComponent().getClassName());
        assertTrue(RustyKt.Native.key != null);
    }

    @Test
    public void anUnknownKeyGetsNoPermitAndNoService() {
        Application app = RuntimeEnvironment.getApplication();
        FendaDex fendaDex = new FendaDex(app, "unknown-key", true, Environment.production(), false);
        AtomicReference<Object> outcome = start(fendaDex);
        Until.until("the answer", () -> outcome.get() != null);

        assertTrue(outcome.get() instanceof Throwable);
        assertEquals(0, server.table("fendadex_permits").size());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void stopWhileThePermitIsPendingStartsNoService() {
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        server.handle("GET", "/fendadex/permit", call -> {
            asked.countDown();
            try {
                answer.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            JsonObject permit = new JsonObject();
            permit.addProperty("connect", true);
            permit.addProperty("api", server.url() + "/fendadex/api");
            permit.addProperty("node", server.url() + "/fendadex/node");
            call.reply(200, permit);
        });
        Application app = RuntimeEnvironment.getApplication();
        FendaDex fendaDex = new FendaDex(app, "YOUR_PARTNER_SDK_KEY", true, Environment.production(), false);
        AtomicReference<Object> outcome = start(fendaDex);
        Until.until("the permit is asked", () -> asked.getCount() == 0);

        // As SpeedCamDetectorService stops it when the radar stops.
        fendaDex.stop();
        answer.countDown();
        Until.until("the answer", () -> outcome.get() != null);

        assertTrue(outcome.get() instanceof Throwable);
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** Starts it with callbacks that record "started" or the error. */
    private static AtomicReference<Object> start(FendaDex fendaDex) {
        AtomicReference<Object> outcome = new AtomicReference<>();
        fendaDex.start(() -> {
            outcome.set("started");
            return kotlin.Unit.INSTANCE;
        }, error -> {
            outcome.set(error);
            return kotlin.Unit.INSTANCE;
        });
        return outcome;
    }
}
