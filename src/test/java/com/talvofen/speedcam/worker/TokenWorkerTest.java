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

import com.google.gson.JsonObject;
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
        // the application asked for one at its start, whatever screen or worker starts the process
        // (the server may have come up after it): once that is done, a new one is asked
        awaitWork(app, "TokenWorker");
        List<Intent> received = new ArrayList<>();
        ContextHolder.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.talvofen.speedcam.ACTION_TOKEN_CHANGED"));

        CryptoKeys.fetchRemoteToken(app);
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(app, "TokenWorker").getState());
        List<JsonObject> tokens = server.table("tokens");
        String token = tokens.get(tokens.size() - 1).get("token").getAsString();
        String stored = PreferenceManager.getDefaultSharedPreferences(app).getString("key_encoded_token", null);
        assertNotNull(stored);
        assertTrue(!stored.contains(token));
        assertNotNull(CryptoUtils.encryptHttpHeaderValue(app, "header"));
        assertEquals(1, received.size());
    }

    @Test
    public void eachStoredTokenHasItsOwnNonce() throws Exception {
        AppServer server = AppServer.start();
        Context app = RuntimeEnvironment.getApplication();
        awaitWork(app, "TokenWorker");
        byte[][] stored = new byte[2][];
        byte[][] tokens = new byte[2][];
        for (int i = 0; i < 2; i++) {
            CryptoKeys.fetchRemoteToken(app);
            awaitWork(app, "TokenWorker");
            List<JsonObject> rows = server.table("tokens");
            tokens[i] = rows.get(rows.size() - 1).get("token").getAsString().getBytes();
            stored[i] = android.util.Base64.decode(PreferenceManager.getDefaultSharedPreferences(app)
                    .getString("key_encoded_token", null), android.util.Base64.URL_SAFE);
        }
        // under one nonce the two ciphertexts differ exactly as the two tokens do
        boolean sameKeyStream = true;
        for (int i = 0; i < tokens[0].length; i++) {
            sameKeyStream &= (stored[0][i] ^ stored[1][i]) == (tokens[0][i] ^ tokens[1][i]);
        }
        assertTrue(!sameKeyStream);
    }
}
