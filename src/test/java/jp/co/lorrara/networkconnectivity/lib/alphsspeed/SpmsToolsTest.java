package jp.co.lorrara.networkconnectivity.lib.alphsspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.talvofen.speedcam.Until;
import com.talvofen.speedcam.server.AppServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SpmsTools gets a connect key for its API key and measures against the measurement server; one run at a time. */
@RunWith(RobolectricTestRunner.class)
public class SpmsToolsTest {

    private final AppServer server = AppServer.start();

    @After
    public void tearDown() {
        server.reset();
    }

    @Test
    public void measuresOneRunAtATime() {
        JsonObject key = new JsonObject();
        key.addProperty("key", "issued-api-key");
        server.insert("lorrara_keys", key);
        Application app = RuntimeEnvironment.getApplication();
        String url = server.url() + "/lorrara/connect";
        Map<Integer, Map<String, String>> results = new ConcurrentHashMap<>();

        SpmsTools.getInstance().startMeasure(1, app, url, "issued-api-key", null, (result, id) -> results.put(id, result));
        SpmsTools.getInstance().startMeasure(2, app, url, "issued-api-key", null, (result, id) -> results.put(id, result));
        Until.until("the measurement", () -> results.containsKey(1));

        assertEquals("dup call", results.get(2).get("ret_reason"));
        assertEquals("100", results.get(2).get("status"));
        Map<String, String> measured = results.get(1);
        assertEquals("Success", measured.get("ret_status"));
        assertEquals("1", measured.get("api_ver"));
        assertTrue(Double.parseDouble(measured.get("down_kbps")) > 0);
        assertEquals(String.valueOf(com.talvofen.speedcam.server.LorraraEndpoints.PACKETS), measured.get("packets"));
        assertTrue(server.table("lorrara_connects").get(0).get("measured").getAsBoolean());
    }
}
