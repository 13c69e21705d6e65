/*
 * Decodes a serialized inertial-monitor result and distributes its parts: event records go to the
 * registered listener, the accelerometer and gyroscope samples update the tracker and the sensor
 * hub, and a complete movement sample becomes a motion snapshot that is returned. The motionState
 * field persists across calls and is handed to the sensor hub update every time, so state written
 * there carries over from one result to the next. The constructor only stores its collaborators
 * and creates the native monitor wrapper.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.ahc.ba;
import com.google.android.libraries.navigation.internal.ahc.bc;
import com.google.android.libraries.navigation.internal.ahc.bq;
import com.google.android.libraries.navigation.internal.ahc.z;
import com.google.android.libraries.navigation.internal.aiz.ar;
import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.bz;
import com.google.android.libraries.navigation.internal.aiz.cc;
import com.google.android.libraries.navigation.internal.ia.as;

import unnamed.InertialsListener;
import unnamed.MotionState;
import unnamed.SensorUtil;

/** Processes the results reported by the inertial sensors monitor. */
public final class InertialsProcessor {
  /**
   * Logger used to report results that fail to parse.
   */
  public static final com.google.android.libraries.navigation.internal.acf.j logger =
      com.google.android.libraries.navigation.internal.acf.j.d(
          "com.google.android.apps.gmm.location.navigation.t");

  public float speed;
  public long lastUpdateTime;
  public InertialsListener listener;
  public long lastSequence = 0L;
  /**
   * Created once and reused for every conversion, so it is shared across results rather than reset
   * per call.
   */
  public final MotionState motionState = new MotionState();
  public final com.google.android.libraries.navigation.internal.nq.a clock;
  public final com.google.android.libraries.navigation.internal.ie.e sensorHub;
  public final com.google.android.libraries.navigation.internal.ie.b sensorConfig;
  public final com.google.android.libraries.navigation.internal.lr.b tracker;
  public final com.google.android.libraries.navigation.internal.gt.c statsRecorder;
  public final InertialsMonitorJni inertialsMonitor;

  /**
   * Stores the collaborators without null checks and creates one native monitor wrapper for each
   * processor.
   */
  public InertialsProcessor(
      com.google.android.libraries.navigation.internal.nq.a clock,
      com.google.android.libraries.navigation.internal.ie.e sensorHub,
      com.google.android.libraries.navigation.internal.ie.b sensorConfig,
      com.google.android.libraries.navigation.internal.lr.b tracker,
      com.google.android.libraries.navigation.internal.gt.c statsRecorder) {
    this.clock = clock;
    this.sensorHub = sensorHub;
    this.sensorConfig = sensorConfig;
    this.tracker = tracker;
    this.statsRecorder = statsRecorder;
    this.inertialsMonitor = new InertialsMonitorJni();
  }

  /**
   * Returns null for null input, unparseable bytes, a missing movement sample, or a sample lacking
   * any of its five leading fields. On any successful parse, events are delivered and the tracker
   * and hub are updated before the snapshot check, so they happen even when null is returned.
   */
  public final com.google.android.libraries.navigation.internal.ds.a convertInertialsResult(
      byte[] inertialsMonitorResult) {
    // Returning here skips every side effect, including the tracker and hub updates.
    if (inertialsMonitorResult == null) {
      return null;
    }

    z st;
    try {
      ar extensionRegistry = ar.c();
      bi parsed =
          bi.J(
              z.f,
              inertialsMonitorResult,
              0,
              inertialsMonitorResult.length,
              extensionRegistry);
      // A cc thrown while parsing or by this call is caught below, logged, and turned into a null
      // result.
      bi.M(parsed);
      st = (z) parsed;
    } catch (cc e) {
      com.google.android.libraries.navigation.internal.b.c.g(
          com.google.android.libraries.navigation.internal.yv.a.a,
          "Failed to parse InertialsMonitorResultProto.",
          '\u0103',
          e,
          logger);

      return null;
    }

    // The field is read once so the whole loop uses a single listener even if the field is
    // reassigned meanwhile.
    InertialsListener listener = this.listener;
    // Bit 2 of st.a marks the event set as present; without it no events are delivered.
    if (listener != null && (st.a & 2) != 0) {
      bc events = st.e;
      // A null event set falls back to the default instance bc.b.
      for (ba event : (Iterable<ba>) (events == null ? bc.b : events).a) {
        // Assumes the listener is a NavigationInertialsListener; any other implementation throws
        // ClassCastException.
        NavigationInertialsListener receiver = (NavigationInertialsListener) listener;
        as.LOCATION_DISPATCHER.e();
        receiver.eventHandler.onEvent(event);
      }
    }

    bz accelSample = st.c;
    SensorUtil.updateTracker(tracker, accelSample);

    bz gyroSample = st.d;
    // The clock is read once per result, and that time is passed with the shared motion state.
    long currentTime = clock.d();
    SensorUtil.updateSensorHub(sensorHub, gyroSample, motionState, currentTime);

    // Bit 1 of st.a marks the movement sample as present; otherwise only the updates above take
    // effect and null is returned.
    if ((st.a & 1) != 0) {
      com.google.android.libraries.navigation.internal.ahc.h movementSample = st.b;
      if (movementSample == null) {
        movementSample = com.google.android.libraries.navigation.internal.ahc.h.h;
      }
      // The low five bits must all be set: flags 0x1F passes, while 0x0F fails because 0x10 is
      // clear, giving null.
      int flags = movementSample.a;

      // All five leading fields of the sample have to be present.
      if ((flags & 1) != 0
          && (flags & 2) != 0
          && (flags & 4) != 0
          && (flags & 8) != 0
          && (flags & 0x10) != 0) {

        bb motionSnapshotBuilder =
            (com.google.android.libraries.navigation.internal.dv.g)
                com.google.android.libraries.navigation.internal.dv.j.i.t();

        // The builder copies its message before the first write to it.
        long timestamp = movementSample.b;
        if (!motionSnapshotBuilder.b_2.n()) {
          motionSnapshotBuilder.r();
        }
        com.google.android.libraries.navigation.internal.dv.j snapshot =
            (com.google.android.libraries.navigation.internal.dv.j) motionSnapshotBuilder.b_2;
        // Each write also sets that field's presence bit in snapshot.a: timestamp 1, x 2, y 4, z
        // 8, flag 0x10, rotation 0x20, mode 0x40. The snapshot is re-read after every check so
        // that each write goes to the builder's current message.
        snapshot.a |= 1;
        snapshot.b = timestamp;

        float sampleX = movementSample.c;
        if (!motionSnapshotBuilder.b_2.n()) {
          motionSnapshotBuilder.r();
        }
        snapshot =
            (com.google.android.libraries.navigation.internal.dv.j) motionSnapshotBuilder.b_2;
        snapshot.a |= 2;
        snapshot.c = sampleX;

        float sampleY = movementSample.d;
        if (!motionSnapshotBuilder.b_2.n()) {
          motionSnapshotBuilder.r();
        }
        snapshot =
            (com.google.android.libraries.navigation.internal.dv.j) motionSnapshotBuilder.b_2;
        snapshot.a |= 4;
        snapshot.d = sampleY;

        float sampleZ = movementSample.e;
        if (!motionSnapshotBuilder.b_2.n()) {
          motionSnapshotBuilder.r();
        }
        snapshot =
            (com.google.android.libraries.navigation.internal.dv.j) motionSnapshotBuilder.b_2;
        snapshot.a |= 8;
        snapshot.e = sampleZ;

        boolean flag = movementSample.f;
        if (!motionSnapshotBuilder.b_2.n()) {
          motionSnapshotBuilder.r();
        }
        snapshot =
            (com.google.android.libraries.navigation.internal.dv.j) motionSnapshotBuilder.b_2;
        snapshot.a |= 0x10;
        snapshot.f = flag;

        // The mode is a fixed constant stored as mode - 1, so a constant of 1 would be stored as
        // 0; a zero value ends in a NullPointerException from throw null.
        int mode = com.google.android.libraries.navigation.internal.dv.i.c;
        if (!motionSnapshotBuilder.b_2.n()) {
          motionSnapshotBuilder.r();
        }
        snapshot =
            (com.google.android.libraries.navigation.internal.dv.j) motionSnapshotBuilder.b_2;
        if (mode == 0) {
          throw null;
        }
        snapshot.h_2 = mode - 1;
        snapshot.a |= 0x40;

        // Bit 0x20 marks an optional rotation; without it the snapshot carries no quaternion and
        // its bit 0x20 stays clear.
        if ((movementSample.a & 0x20) != 0) {
          bq r = movementSample.g;
          if (r == null) {
            r = bq.e;
          }
          bb quaternionBuilder =
              (com.google.android.libraries.navigation.internal.akc.c)
                  com.google.android.libraries.navigation.internal.akc.d.e.t();

          // Components are copied in order w, x, y, z into the quaternion's fields a through d,
          // and no presence bits are set on it.
          double w = r.a;
          if (!quaternionBuilder.b_2.n()) {
            quaternionBuilder.r();
          }
          ((com.google.android.libraries.navigation.internal.akc.d) quaternionBuilder.b_2).a = w;

          double x = r.b;
          if (!quaternionBuilder.b_2.n()) {
            quaternionBuilder.r();
          }
          ((com.google.android.libraries.navigation.internal.akc.d) quaternionBuilder.b_2).b = x;

          double y = r.c;
          if (!quaternionBuilder.b_2.n()) {
            quaternionBuilder.r();
          }
          ((com.google.android.libraries.navigation.internal.akc.d) quaternionBuilder.b_2).c = y;

          double zValue = r.d;
          if (!quaternionBuilder.b_2.n()) {
            quaternionBuilder.r();
          }
          ((com.google.android.libraries.navigation.internal.akc.d) quaternionBuilder.b_2).d =
              zValue;

          // The quaternion is built first, then attached to the snapshot.
          com.google.android.libraries.navigation.internal.akc.d quaternion =
              (com.google.android.libraries.navigation.internal.akc.d) quaternionBuilder.w();
          if (!motionSnapshotBuilder.b_2.n()) {
            motionSnapshotBuilder.r();
          }
          snapshot =
              (com.google.android.libraries.navigation.internal.dv.j) motionSnapshotBuilder.b_2;
          snapshot.g = quaternion;
          snapshot.a |= 0x20;
        }

        // Builds the finished snapshot and wraps it in the returned result.
        return new com.google.android.libraries.navigation.internal.ds.a(
            (com.google.android.libraries.navigation.internal.dv.j) motionSnapshotBuilder.w());
      }
    }
    // Reached when the movement sample is absent or incomplete.
    return null;
  }
}
