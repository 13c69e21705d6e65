package com.talvofen.speedcam.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import androidx.work.WorkInfo;

import com.talvofen.speedcam.util.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start restores the store's purchases; with no store on the device nothing is paid. */
@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseWorkerTest {

    @Test
    public void purchasesAreRestoredAsUnpaidFromTheAppStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();

        // billing answers BILLING_UNAVAILABLE: the work ends failed, to be asked again at the next start
        assertEquals(WorkInfo.State.FAILED, TokenWorkerTest.awaitWork(app, "InAppPurchaseWorker").getState());
        assertFalse(SharedPreferences.isAdsWasDisabledByInAppPurchasing(app));
    }
}
