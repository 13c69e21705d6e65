/*
 * Runs one of two jobs against a heartbeat controller, both while holding the controller's
 * monitor. Mode 0 drains the stored heartbeats and returns them as a gzip-compressed,
 * Base64-encoded JSON string. Any other mode records one heartbeat with the current time and the
 * agent string, and returns null.
 */
package unnamed;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatPayloadTask implements Callable {
  public final int mode;

  public final HeartbeatController store;

  public HeartbeatPayloadTask(HeartbeatController controller, int mode) {
    this.mode = mode;
    this.store = controller;
  }

  @Override
  public Object call() throws IOException, JSONException {
    switch (mode) {
      case 0:
        {
          HeartbeatController controller = this.store;
          synchronized (controller) {
            HeartbeatStorage storage = (HeartbeatStorage) controller.storage.get();
            ArrayList<StoredHeartbeat> storedHeartbeats = storage.getStoredHeartbeats();
            // The heartbeats are cleared as soon as they are read, before encoding starts, so the
            // returned string holds the only copy of them.
            storage.clearStoredHeartbeats();

            JSONArray storedHeartbeatsJsonArray = new JSONArray();
            for (StoredHeartbeat storedHeartbeat : storedHeartbeats) {
              JSONObject singleHeartbeatJson = new JSONObject();
              singleHeartbeatJson.put("agent", storedHeartbeat.agent);
              singleHeartbeatJson.put("dates", new JSONArray(storedHeartbeat.dates));
              storedHeartbeatsJsonArray.put(singleHeartbeatJson);
            }
            // The payload is an object with a heartbeats array of agent-and-dates entries plus
            // version "2". With nothing stored, the array is simply empty.
            JSONObject heartbeatsPayloadJson = new JSONObject();
            heartbeatsPayloadJson.put("heartbeats", storedHeartbeatsJsonArray);
            heartbeatsPayloadJson.put("version", "2");

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Base64OutputStream base64OutputStream =
                new Base64OutputStream(byteArrayOutputStream, 11);

            try {
              // Closing the gzip stream at the end of this block writes its trailer into the
              // Base64 stream.
              try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream)) {
                gzipOutputStream.write(heartbeatsPayloadJson.toString().getBytes("UTF-8"));
              }
            } catch (Throwable e) {
              try {
                base64OutputStream.close();
              } catch (Throwable e2) {
                e.addSuppressed(e2);
              }
              throw e;
            }
            // Closed only after the gzip stream, so that all encoded bytes are in the byte buffer
            // before it is turned into a string.
            base64OutputStream.close();

            return byteArrayOutputStream.toString("UTF-8");
          }
        }
      default:
        {
          HeartbeatController controller = this.store;
          synchronized (controller) {
            HeartbeatStorage storage = (HeartbeatStorage) controller.storage.get();
            long currentTimeMillis = System.currentTimeMillis();
            AgentProvider agentProvider = (AgentProvider) controller.userAgent.get();
            storage.storeHeartbeat(currentTimeMillis, agentProvider.getAgent());
          }

          return null;
        }
    }
  }
}
