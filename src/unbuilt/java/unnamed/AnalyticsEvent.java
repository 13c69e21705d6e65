/*
 * Holds one event record with times, text fields, four float weights and a coordinate pair, and
 * serializes it to a JSONObject. The constructor copies its arguments into fields. toJson adds the
 * fields one by one, stores timestamp in the form CursorUtil.formatTime gives it, and adds extras
 * only as a parsed JSON array.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsEvent {
   public final long eventId;
   public long timestamp;
   public final long startTime;
   public final long endTime;
   public final String title;
   public final String subtitle;
   public String name;
   public final String category;
   public final String source;
   public final String description;
   public final String url;
   public final String extras;
   public float weightA;
   public float weightB;
   public float weightC;
   public float weightD;
   public double lat;
   public double lng;

   /**
    * tag is accepted but never stored. eventId and the text fields are final, while timestamp,
    * name, the weights and the coordinates stay mutable after construction.
    */
   public AnalyticsEvent(String tag, long eventId, String title, String subtitle, long startTime, long endTime, String category, String source, String description, String url, String extras, long timestamp, float weightA, float weightB, float weightC, float weightD, double lat, double lng, String name) {
      this.eventId = eventId;
      this.title = title;
      this.subtitle = subtitle;
      this.startTime = startTime;
      this.endTime = endTime;
      this.category = category;
      this.source = source;
      this.description = description;
      this.url = url;
      this.extras = extras;
      this.timestamp = timestamp;
      this.weightA = weightA;
      this.weightB = weightB;
      this.weightC = weightC;
      this.weightD = weightD;
      this.lat = lat;
      this.lng = lng;
      this.name = name;
   }

   /**
    * Throws JSONException when put rejects a value, for example a NaN or infinite weight or
    * coordinate, which org.json refuses.
    */
   public final JSONObject toJson() throws JSONException {
      JSONObject json = new JSONObject();
      json.put(new String(new byte[]{}), this.startTime);
      json.put(new String(new byte[]{}), this.endTime);
      json.put(new String(new byte[]{}), this.title);
      json.put(new String(new byte[]{}), this.subtitle);
      json.put(new String(new byte[]{}), this.category);
      json.put(new String(new byte[]{}), this.description);
      json.put(new String(new byte[]{}), this.source);
      json.put(new String(new byte[]{}), this.url);
      // extras must hold JSON array text. A null skips the entry, and any parse failure is
      // swallowed, so the rest of the object is still built without it.
      if (this.extras != null) {
         try {
            JSONArray extrasArray = new JSONArray(this.extras);
            json.put(new String(new byte[]{}), extrasArray);
         }
         catch (Throwable ignored) {
         }
      }

      // The timestamp goes out in the form CursorUtil.formatTime returns, not as the raw long.
      json.put(new String(new byte[]{}), CursorUtil.formatTime(this.timestamp));
      json.put(new String(new byte[]{}), this.weightA);
      json.put(new String(new byte[]{}), this.weightB);
      json.put(new String(new byte[]{}), this.weightC);
      json.put(new String(new byte[]{}), this.weightD);
      json.put(new String(new byte[]{}), this.lat);
      json.put(new String(new byte[]{}), this.lng);
      json.put(new String(new byte[]{}), this.name);
      return json;
   }
}
