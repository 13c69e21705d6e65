/*
 * Keeps a set of circular location alerts keyed by a long value, stores them in a private app
 * file, and checks each incoming location fix against them. addAlert, removeAlert and clearAlerts
 * change the static alert map in SaveData, save it, and then call MobilityService.onAlertsChanged.
 * onLocation measures each alert against the fix, sends a broadcast intent on exit or entry,
 * updates each alert's inside and exitPending state, and sets the notified flag from timing
 * checks. The constructor must run first, because it stores the service that saving, loading,
 * toasts and broadcasts all use.
 */
package fenronor.pd.service;

import fenronor.pd.internal.CharCipher;
import fenronor.pd.internal.GeoUtils;
import fenronor.pd.service.api.common.Point;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.widget.Toast;

import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

public final class LocationAlert {
  private static char[] encodedChars = {};
  private static long cipherKey = 2049197435503114117L;
  /**
   * Static and shared by every instance, so the most recently constructed LocationAlert decides
   * which service the static methods and SaveData use.
   */
  private static MobilityService service;
  /**
   * Reset at the start of each onLocation call, so it only reflects the fix being processed.
   */
  private boolean notified = false;
  private boolean active = false;
  private Location previousLocation = null;
  // counters stepped along the evaluation paths
  private static int opaqueCounter = 0;
  private static int opaqueStep = 1;

  private SaveData saveData;

  public LocationAlert(final MobilityService service) {
    LocationAlert.service = service;
    saveData = SaveData.load(this);
    if (saveData == null) {
      saveData = SaveData.getInstance();
    }
  }

  /**
   * Adds an alert for entering or leaving a circular area.
   * 
   * @param lat
   *          latitude for the center of the alert area
   * @param lon
   *          longitude for the center of the alert area
   * @param radius
   *          the alert area's radius
   * @param endTime
   *          key of the alert
   */
  public final void addAlert(double lat, double lon,
      long radius, long startTime, long endTime, boolean alertOnExit, boolean alertOnEnter, boolean repeating) {
    // A switch-driven loop: 15 matches no case, so the first pass runs the default duplicate
    // check. 29 shows a toast and returns without changes, and 67 stores the alert. For example,
    // adding key 5 twice keeps the first alert and only shows the toast.
    int q = 15;
    while (true) {
      switch (q) {
      case 67:
        // Save the alert
        Alert alert = new Alert();
        alert.latitude = lat;
        alert.longitude = lon;
        alert.radius = radius;
        alert.createdTime = startTime;
        // endTime is stored as the map key, and later calls look alerts up and remove them by this
        // key.
        alert.alertKey = endTime;
        alert.alertOnEnter = alertOnEnter;
        alert.alertOnExit = alertOnExit;
        alert.repeating = repeating;
        // A fresh alert is marked active so that its first evaluation can broadcast an exit or
        // entry whatever its stored edge state is.
        alert.active = true;
        SaveData.alerts.put(alert.alertKey, alert);
        SaveData.save();
        MobilityService.onAlertsChanged();
        return;
      default:
        if (SaveData.alerts.containsKey(endTime)) {
          q = 29;
          continue;
        }
        q = 67;
        continue;
      case 29:
        Toast.makeText(service, decode('\u9a71', 0, 55).intern(),
            Toast.LENGTH_SHORT).show();
        return;
      }
    }

  }

  /**
   * @param endTime
   *          alert key
   */
  public static void removeAlert(long endTime) {
    // The missing-key case (10) shows a toast and then jumps to 13 like the found case. Removal,
    // save and the change callback therefore run either way, and removing an absent key just saves
    // the unchanged map.
    int q = 59;
    while (true) {
      switch (q) {
      case 13:
        break;
      default:
        if (!SaveData.alerts.containsKey(endTime)) {
          q = 10;
          continue;
        }
        q = 13;
        continue;
      case 10:
        Toast.makeText(service, decode('\udb1a', 125, 23).intern(),
            Toast.LENGTH_SHORT).show();
        q = 13;
        continue;
      }
      break;
    }
    SaveData.alerts.remove(endTime);
    SaveData.save();
    MobilityService.onAlertsChanged();
  }

  public static void clearAlerts() {
    SaveData.alerts.clear();
    SaveData.save();
    MobilityService.onAlertsChanged();
  }

  /**
   * @return whether no alerts are defined
   */
  public static boolean isEmpty() {
    return SaveData.alerts.size() == 0;
  }

  /**
   * Builds a string of length chars read from encodedChars starting at start. Each char is XORed
   * with index times cipherKey and with key, and the cast keeps only the low 16 bits. start plus
   * length must not exceed the array length.
   */
  private static String decode(char key, int start, int length) {
    char[] chars = new char[length];
    for (int index = 0; index < length; index++) {
      chars[index] = (char) (int) (encodedChars[start + index] ^ index * cipherKey ^ key);
    }
    return new String(chars);
  }

  public final void onLocation(int source, boolean fromTimer, boolean canNotify,
      Location currentLocation) {
    int step;
    notified = false;
    // The first fix seeds previousLocation, so a null fix can leave it null until a real one
    // arrives.
    if (previousLocation == null) {
      step = opaqueStep + 115;
      opaqueCounter = step % 128;
      previousLocation = currentLocation;
    }
    if (currentLocation == null) {
      return;
    }
    Iterator<Alert> iterator = SaveData.alerts.values().iterator();
    boolean updated = false;
    while (iterator.hasNext()) {
      step = opaqueCounter + 125;
      opaqueStep = step % 128;
      Alert alert = iterator.next();
      Point centerPoint = new Point(alert.latitude, alert.longitude);
      Point lastPoint = new Point(alert.lastLatitude, alert.lastLongitude);

      // currentRd is the distance to the centre minus the fix accuracy and the radius, so a
      // negative value means inside even under the most favourable reading. For example, distance
      // 300, accuracy 40 and radius 200 give 60 (outside), while distance 220 gives -20 (inside).
      double currentDistance = GeoUtils.distance(currentLocation,
          centerPoint);
      double currentRd = currentDistance - currentLocation.getAccuracy()
          - alert.radius;
      // lastRd is measured from the last inside fix, net of both accuracies, and is at least 0
      // only when the device has clearly moved away from that point. Until an inside fix is
      // recorded, that point is (0,0).
      double lastRd = GeoUtils.distance(currentLocation,
          lastPoint)
          - currentLocation.getAccuracy() - alert.lastAccuracy;

      // broadcast leaving or entering the alert area
      edges: {
        if (alert.alertOnExit) {
          step = opaqueCounter + 119;
          opaqueStep = step % 128;
          boolean moved = false;
          if (alert.inside) {
            step = opaqueStep + 71;
            opaqueCounter = step % 128;
            moved = lastRd >= 0;
          }
          // An exit broadcast needs an outside reading and either a fresh alert or a prior inside
          // state with a clear move away. The break skips the entry check, so one fix never sends
          // both.
          if ((moved || alert.active) && currentRd >= 0) {
            Intent intent = new Intent(decode('\uc568',
                204, 39).intern());
            intent.putExtra(decode('\0', 243, 8).intern(),
                currentLocation.getLatitude());
            intent.putExtra(decode('\0', 251, 9).intern(),
                currentLocation.getLongitude());
            intent.putExtra(decode('\0', 260, 8).intern(),
                currentLocation.getAccuracy());
            intent.putExtra(decode('\0', 268, 13).intern(),
                alert.latitude);
            intent.putExtra(decode('\0', 281, 14).intern(),
                alert.longitude);
            intent.putExtra(decode('\u1462', 295, 11).intern(),
                alert.radius);
            intent.putExtra(decode('\ude7e', 306, 2).intern(),
                alert.alertKey);
            // The two boolean extras mark the direction: this exit intent sets the first to true
            // and the second to false, and the entry intent below sets the opposite.
            intent.putExtra(decode('\0', 308, 4).intern(), true);
            intent.putExtra(decode('\0', 312, 5).intern(), false);
            service.sendBroadcast(intent);
            MobilityService.onAlertsChanged();
            break edges;
          }
        }
        if (alert.alertOnEnter) {
          step = opaqueCounter + 79;
          opaqueStep = step % 128;
          boolean check = true;
          if (!alert.exitPending) {
            step = opaqueStep + 95;
            opaqueCounter = step % 128;
            check = alert.active;
          }
          // An entry broadcast needs an inside reading and either a pending exit or a fresh alert.
          if (check && currentRd < 0) {
            Intent intent1 = new Intent(decode('\uc568',
                204, 39).intern());
            intent1.putExtra(decode('\0', 243, 8).intern(),
                currentLocation.getLatitude());
            intent1.putExtra(decode('\0', 251, 9).intern(),
                currentLocation.getLongitude());
            intent1.putExtra(decode('\0', 260, 8).intern(),
                currentLocation.getAccuracy());
            intent1.putExtra(decode('\0', 268, 13).intern(),
                alert.latitude);
            intent1.putExtra(decode('\0', 281, 14).intern(),
                alert.longitude);
            intent1.putExtra(decode('\u1462', 295, 11).intern(),
                alert.radius);
            intent1.putExtra(decode('\ude7e', 306, 2).intern(),
                alert.alertKey);
            intent1.putExtra(decode('\0', 308, 4).intern(), false);
            intent1.putExtra(decode('\0', 312, 5).intern(), true);
            service.sendBroadcast(intent1);
            MobilityService.onAlertsChanged();
          }
        }
      }

      // update the alert state and the notification flag
      evaluation: {
        if (currentRd >= 0) {
          // outside the alert area
          step = opaqueStep + 59;
          opaqueCounter = step % 128;
          // If the alert was inside and the fix has not clearly left the last inside point, the
          // state is kept for non-fresh alerts, so a jittery reading does not flip it.
          if (alert.inside && !(lastRd >= 0)) {
            step = opaqueStep + 45;
            opaqueCounter = step % 128;
            if (!alert.active) {
              break evaluation;
            }
          }
          // updated marks a real state change, here from inside to outside or to a first pending
          // exit, so the file is only rewritten when that happens.
          if (alert.inside || !alert.exitPending) {
            updated = true;
          }
          alert.inside = false;
          alert.exitPending = true;
          if (alert.alertOnEnter) {
            step = opaqueStep + 111;
            opaqueCounter = step % 128;
            // Sets notified once the fix is older than the estimated travel time to the edge minus
            // a margin. Source 1 divides by 50 with a 30000 margin. With currentRd 5000, that is
            // 5000/50*1000-30000 = 70000, so the fix must be more than 70000 older than now. Timer
            // fixes divide by 2 with a 60000 margin.
            if (source == 1) {
              if (currentRd / 50.0 * 1000.0 - 30000.0 + currentLocation.getTime()
                  < System.currentTimeMillis()) {
                step = opaqueCounter + 63;
                opaqueStep = step % 128;
                notified = true;
              }
            } else if (fromTimer) {
              step = opaqueCounter + 35;
              opaqueStep = step % 128;
              if (currentRd / 2.0 * 1000.0 - 60000.0 + currentLocation.getTime()
                  < System.currentTimeMillis()) {
                notified = true;
              }
            }
          }
        } else {
          // inside the alert area
          if (alert.inside) {
            step = opaqueStep + 39;
            opaqueCounter = step % 128;
          }
          // The inside branch records this fix as the last inside point, which later lastRd checks
          // measure from.
          if (!alert.inside || alert.exitPending) {
            updated = true;
          }
          alert.inside = true;
          alert.exitPending = false;
          alert.lastLatitude = currentLocation.getLatitude();
          alert.lastLongitude = currentLocation.getLongitude();
          alert.lastAccuracy = currentLocation.getAccuracy();
          // Inside, the estimate uses the depth inside the circle (radius minus distance minus
          // accuracy), and only when canNotify is false. The break skips the timer check.
          if (source == 1 && !canNotify) {
            step = opaqueCounter + 53;
            opaqueStep = step % 128;
            if ((alert.radius - currentDistance - currentLocation.getAccuracy()) / 50.0
                * 1000.0 - 30000.0 + currentLocation.getTime()
                < System.currentTimeMillis()) {
              notified = true;
            }
            break evaluation;
          }
          if (fromTimer && !canNotify) {
            step = opaqueStep + 45;
            opaqueCounter = step % 128;
            if ((alert.radius - currentDistance - currentLocation.getAccuracy()) / 2.0
                * 1000.0 - 60000.0 + currentLocation.getTime()
                < System.currentTimeMillis()) {
              notified = true;
            }
          }
        }
      }
      previousLocation = currentLocation;
      // Clearing active limits the fresh-alert allowance to the first evaluated fix.
      alert.active = false;
      if (updated) {
        step = opaqueStep + 83;
        opaqueCounter = step % 128;
        SaveData.save();
      }
    }
  }

  /**
   * Serializable data for saving all alerts.
   */
  static class SaveData implements Serializable {
    private static final long serialVersionUID = 1L;
    private static long fileNameKey = 6903507444964215746L;
    /**
     * Static, so every LocationAlert and SaveData instance shares one map keyed by alertKey.
     */
    private static HashMap<Long, Alert> alerts = new HashMap<Long, Alert>();
    /**
     * Created lazily by getInstance or load, and holds no data itself because alerts is static.
     */
    private static SaveData instance = null;

    /**
     * After CharCipher decoding, every char from index 4 onward is XORed with one of the first
     * four chars (i % 4) and with (i - 4) times fileNameKey. The first four chars are then dropped
     * from the result.
     */
    private static String decodeFileName(String s) {
      char[] ca = (char[]) s.toCharArray();
      char[] decoded = CharCipher.decode(fileNameKey, ca);
      for (int i = 4; i < decoded.length; i++) {
        decoded[i] = (char) (int) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * fileNameKey);
      }

      return new String(decoded,
          4,
          decoded.length - 4);
    }

    private SaveData() {
    }

    public static SaveData getInstance() {
      if (instance == null) {
        instance = new SaveData();
        return instance;
      } else {
        return instance;
      }
    }

    /**
     * Any exception is swallowed, so callers get no sign that a save failed.
     */
    public static void save() {
      try {
        ObjectOutput oos = new ObjectOutputStream(
            service
                .getApplicationContext().openFileOutput(
                    decodeFileName("")
                        .intern(),
                    Context.MODE_PRIVATE));

        // The field order here must match load exactly. inside, exitPending and active are not
        // written, so loaded alerts start with these set to false.
        oos.writeInt(alerts.size());
        for (Alert a : alerts.values()) {
          oos.writeDouble(a.latitude);
          oos.writeDouble(a.longitude);
          oos.writeLong(a.radius);
          oos.writeDouble(a.lastLatitude);
          oos.writeDouble(a.lastLongitude);
          oos.writeFloat(a.lastAccuracy);
          oos.writeLong(a.createdTime);
          oos.writeLong(a.alertKey);
          oos.writeBoolean(a.alertOnEnter);
          oos.writeBoolean(a.alertOnExit);
          oos.writeBoolean(a.repeating);
        }
        oos.close();
      } catch (Exception ex) {
      }
    }

    /**
     * Entries read from the file are added to the static map without clearing it first. Matching
     * keys are replaced and other entries stay, and a read error stops the loop with the entries
     * read so far kept.
     */
    public static SaveData load(LocationAlert owner) {
      if (SaveData.instance == null) {
        SaveData.instance = new SaveData();
      }
      SaveData data = SaveData.instance;
      try {
        ObjectInput ois = new ObjectInputStream(
            service
                .getApplicationContext()
                .openFileInput(
                    decodeFileName("")
                        .intern()));

        int count = ois.readInt();
        for (int index = 0; index < count; index++) {
          // Alert is an inner class, so it needs the owning LocationAlert instance to be created.
          Alert alert = owner.new Alert();
          alert.latitude = ois.readDouble();
          alert.longitude = ois.readDouble();
          alert.radius = ois.readLong();
          alert.lastLatitude = ois.readDouble();
          alert.lastLongitude = ois.readDouble();
          alert.lastAccuracy = ois.readFloat();
          alert.createdTime = ois.readLong();
          alert.alertKey = ois.readLong();
          alert.alertOnEnter = ois.readBoolean();
          alert.alertOnExit = ois.readBoolean();
          alert.repeating = ois.readBoolean();
          SaveData.alerts.put(alert.alertKey, alert);
        }
        ois.close();
      } catch (Exception ex) {
      }
      return data;
    }
  }

  /**
   * Holds one alert's area, its flags, and its last inside fix. The fields are package-visible so
   * that LocationAlert and SaveData can set them directly.
   */
  class Alert implements Serializable {
    private static final long serialVersionUID = 1L;
    private LocationAlert owner;
    double latitude;
    double longitude;
    long radius;
    long alertKey; // unique key of the alert
    long createdTime;
    /**
     * inside and exitPending together track which side of the edge the alert was last judged to be
     * on. Entering clears exitPending, and leaving sets it.
     */
    boolean inside = false;
    double lastLatitude;
    double lastLongitude;
    float lastAccuracy;
    private long lastUpdate = 0;
    boolean alertOnEnter;
    boolean alertOnExit;
    boolean repeating;
    boolean exitPending = false;
    private long lastNotify = 0;
    /**
     * Set only by addAlert, and cleared after each evaluation in onLocation.
     */
    boolean active = false;

    Alert() {
      owner = LocationAlert.this;
    }
  }
}
