package com.talvofen.speedcam;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvofen.speedcam.worker.TokenWorkerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RemoteConfig;

/** The application starts Firebase with the remote flags' defaults, and WorkManager runs its work. */
@RunWith(RobolectricTestRunner.class)
public class SCApplicationTest {

  @Test
  public void startsWithRemoteDefaultsAndWorkManager() throws Exception {
    SCApplication app = (SCApplication) RuntimeEnvironment.getApplication();

    // The defaults are stored off the main thread when the application starts.
    long until = System.currentTimeMillis() + 10_000;
    while (!RemoteConfig.getInstance().getBoolean("ad_open_allowed") && System.currentTimeMillis() < until) {
      Thread.sleep(50);
    }
    assertTrue(RemoteConfig.getInstance().getBoolean("ad_open_allowed"));
    assertFalse(RemoteConfig.getInstance().getBoolean("allowPaywall"));
    TokenWorkerTest.awaitWork(app, "InAppPurchaseWorker");
  }
}
