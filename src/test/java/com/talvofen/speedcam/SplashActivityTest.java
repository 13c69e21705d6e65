package com.talvofen.speedcam;

import static com.talvofen.speedcam.Until.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.talvofen.speedcam.service.SpeedCamDetectorService;

import unnamed.RemoteConfig;

/** The launcher's animation ends in the radar screen (no paywall by default) and the splash closes. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The launcher's screen, with the radar service that it binds. */
    private SplashActivity splash() {
        // the platform creates the radar service that the splash binds
        Intent bind = new Intent(app, SpeedCamDetectorService.class);
        SpeedCamDetectorService service = Robolectric.buildService(SpeedCamDetectorService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(app, SpeedCamDetectorService.class), service.onBind(bind));
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void theSplashOpensTheRadarScreenWhenItsAnimationEnds() {
        until("the remote defaults", () -> RemoteConfig.getInstance().getBoolean("ad_open_allowed"));
        SplashActivity splash = splash();
        // The window manager tells the shown window that it is visible (Robolectric leaves it
        // hidden); the animation plays only in a visible window.
        ReflectionHelpers.callInstanceMethod(splash.getWindow().getDecorView().getViewRootImpl(),
                "dispatchAppVisibility", ClassParameter.from(boolean.class, true));

        // The animation (loaded off the main thread) runs on the main looper's clock.
        long end = System.currentTimeMillis() + 20_000;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        while (next != null && !LandingActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertTrue(splash.isFinishing());
        assertTrue(next != null);
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theRemotePaywallOpensOnTheFirstLaunchOnly() {
        until("the remote defaults", () -> RemoteConfig.getInstance().getBoolean("ad_open_allowed"));
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("allowPaywall", true));
        until("the paywall flag", () -> RemoteConfig.getInstance().getBoolean("allowPaywall"));

        SplashActivity first = splash();
        first.startNextScreen();
        Intent paywall = shadowOf(first).getNextStartedActivity();
        assertEquals(SubscrActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals(SubscrActivity.TargetMode.APP_LAUNCHED, paywall.getSerializableExtra("EXTRA_MODE"));

        // the paywall was reached once: later launches go to the radar screen
        com.talvofen.speedcam.util.SharedPreferences.setSubscriptionFirstTimeShowed(app, true);
        SplashActivity second = splash();
        second.startNextScreen();
        assertEquals(LandingActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
