package com.talvofen.speedcam.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.talvofen.speedcam.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContextHolder;
import unnamed.CryptoKeys;
import unnamed.CryptoUtils;

/** The secure token is fetched from the server, kept encrypted, and its change broadcast. */
@RunWith(RobolectricTestRunner.class)
public class TokenWorkerTest {

    /** Runs the main looper until the unique work has finished. */
    public static WorkInfo awaitWork(Context context, String name) throws Exception {
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get();
            if (!infos.isEmpty() && infos.get(0).getState().isFinished()) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                return infos.get(0);
            }
            Thread.sleep(50);
        }
        throw new AssertionError(name + " did not finish");
    }

    @Test
    public void tokenIsStoredEncryptedAndBroadcast() throws Exception {
        AppServer server = AppServer.start();
        Context app = RuntimeEnvironment.getApplication();
        List<Intent> received = new ArrayList<>();
        ContextHolder.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.talvofen.speedcam.ACTION_TOKEN_CHANGED"));

        // as the splash screen asks for it
        CryptoUtils.requestRemoteSecureToken(app);
        CryptoKeys.initialize(app, false);

        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(app, "TokenWorker").getState());
        String token = server.table("tokens").get(0).get("token").getAsString();
        String stored = PreferenceManager.getDefaultSharedPreferences(app).getString("key_encoded_token", null);
        assertNotNull(stored);
        assertTrue(!stored.contains(token));
        assertNotNull(CryptoUtils.encryptHttpHeaderValue(app, "header"));
        assertEquals(1, received.size());
    }
}
