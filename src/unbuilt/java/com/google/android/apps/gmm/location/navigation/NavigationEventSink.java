/*
 * Routes events from a dispatch bus to one of two native-backed consumers, choosing the branch
 * from two integers fixed at construction. When eventKind is 0, the held handler is cast to
 * SnappingHandler and each event is converted, often into serialized protocol-buffer bytes, for
 * its SnappingTracerJni. Otherwise the handler is an InertialsProcessor that feeds its
 * InertialsMonitorJni. Each native call checks first that the JNI wrapper is started, and logs and
 * returns when it is not. The inertial-summary path also posts an InertialState on the processor's
 * state bus, rate-limited through its lastSequence field.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.acw.dn;
import com.google.android.libraries.navigation.internal.acw.do_;
import com.google.android.libraries.navigation.internal.acw.dp;
import com.google.android.libraries.navigation.internal.acw.dq;
import com.google.android.libraries.navigation.internal.acw.dr;
import com.google.android.libraries.navigation.internal.acw.ds;
import com.google.android.libraries.navigation.internal.acw.dt;
import com.google.android.libraries.navigation.internal.aid.id;
import com.google.android.libraries.navigation.internal.aid.if_;
import com.google.android.libraries.navigation.internal.aiz.ar;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.cc;
import com.google.android.libraries.navigation.internal.bf.bq;
import com.google.android.libraries.navigation.internal.dv.u;
import com.google.android.libraries.navigation.internal.ed.ad;
import com.google.android.libraries.navigation.internal.ed.p;
import com.google.android.libraries.navigation.internal.ed.v;
import com.google.android.libraries.navigation.internal.ia.as;
import com.google.android.libraries.navigation.internal.ow.x;

import java.time.Duration;

import unnamed.InertialState;

public final class NavigationEventSink extends com.google.android.libraries.navigation.internal.ie.l {
  /**
   * Selects the handler family: 0 runs the SnappingHandler branches, and any other value runs the
   * InertialsProcessor branches.
   */
  public final int eventKind;
  /**
   * Selects the event type within the family. Each value implies the event class that a(...) casts
   * to, so a value that does not match the delivered event ends in a ClassCastException.
   */
  public final int handlerIndex;

  /**
   * Hands the class, handler object and dispatch tag to the superclass with null as the fourth
   * argument; the two ints are only read by the switch in a(...).
   */
  public NavigationEventSink(int kind, Class clazz, Object handler, as dispatchTag, int index) {
    super(clazz, handler, dispatchTag, null);
    this.eventKind = index;
    this.handlerIndex = kind;
  }

  /**
   * Handles exactly one event per call. Each case and sub-branch either returns or leaves the
   * switch, so nothing falls through to another handler.
   */
  @Override
  public final void a(com.google.android.libraries.navigation.internal.ig.a event) {
    switch (this.eventKind) {
      case 0:
        {
          // handlerIndex 0 is a tv.a snapped-location event, 1 an xd.d alert-queued event, 2 an
          // xd.e alert-started event, 3 an xd.c alert-ended event, 4 a ut.b foregroundness event,
          // and anything else an ae.l event.
          int i = this.handlerIndex;
          if (i != 0) {
            if (i != 1) {
              if (i != 2) {
                if (i != 3) {
                  if (i != 4) {
                    SnappingHandler target = (SnappingHandler) this.c_2;
                    com.google.android.libraries.navigation.internal.ae.l otherEvent =
                        (com.google.android.libraries.navigation.internal.ae.l) event;
                    if (target.snappingTracer != null) {
                      dn builder = (dn) do_.a.t();
                      throw null;
                    }
                  } else {
                    SnappingHandler target = (SnappingHandler) this.c_2;
                    com.google.android.libraries.navigation.internal.ut.b foregroundnessChangedEvent =
                        (com.google.android.libraries.navigation.internal.ut.b) event;
                    // A null tracer makes this and every other snapping branch a no-op, with no
                    // log.
                    SnappingTracerJni snappingTracerJni = target.snappingTracer;
                    if (snappingTracerJni != null) {
                      boolean foreground = foregroundnessChangedEvent.c;
                      long nowMs = target.clock.d();
                      // nowMs is read before the started check, so a stopped tracer still reads
                      // the clock but makes no native call.
                      if (!snappingTracerJni.isStarted()) {
                        com.google.android.libraries.navigation.internal.b.c.h(
                            com.google.android.libraries.navigation.internal.yv.a.a,
                            "SnappingTracerJni called onForegroundnessChanged() when stopped",
                            '\u015b',
                            SnappingTracerJni.logger);
                        return;
                      }
                      snappingTracerJni.nativeOnForegroundnessChanged(
                          snappingTracerJni.nativeHandle,
                          foreground,
                          nowMs);
                      return;
                    }
                  }
                } else {
                  SnappingHandler target = (SnappingHandler) this.c_2;
                  com.google.android.libraries.navigation.internal.xd.c guidanceAlertEndedEvent =
                      (com.google.android.libraries.navigation.internal.xd.c) event;
                  SnappingTracerJni snappingTracerJni = target.snappingTracer;
                  if (snappingTracerJni != null) {
                    // Maps the event enum's ordinal to an end type: 0 keeps the default dp.b, 1
                    // gives dp.c, 2 dp.d, 3 dp.e and 4 dp.f.
                    int type = guidanceAlertEndedEvent.a.ordinal();
                    int endType = dp.b;
                    if (type != 0) {
                      if (type != 1) {
                        if (type != 2) {
                          if (type == 3) {
                            endType = dp.e;
                          } else if (type != 4) {
                            // Any ordinal outside 0..4 throws here instead of sending an end type
                            // to the native side.
                            throw new RuntimeException(null, null);
                          } else {
                            endType = dp.f;
                          }
                        } else {
                          endType = dp.d;
                        }
                      } else {
                        endType = dp.c;
                      }
                    }
                    long nowMs = target.clock.d();
                    if (!snappingTracerJni.isStarted()) {
                      com.google.android.libraries.navigation.internal.b.c.h(
                          com.google.android.libraries.navigation.internal.yv.a.a,
                          "SnappingTracerJni called onGuidanceAlertEnded() when stopped",
                          '\u015d',
                          SnappingTracerJni.logger);
                      return;
                    }
                    long nativeHandle = snappingTracerJni.nativeHandle;
                    // The native method receives the chosen end type minus one, not the dp value
                    // itself.
                    int endTypeIndex = endType - 1;
                    if (endType == 0) {
                      throw null;
                    }
                    snappingTracerJni.nativeOnGuidanceAlertEnded(nativeHandle, endTypeIndex, nowMs);
                    return;
                  }
                }
              } else {
                SnappingHandler target = (SnappingHandler) this.c_2;
                com.google.android.libraries.navigation.internal.xd.e guidanceAlertStartedEvent =
                    (com.google.android.libraries.navigation.internal.xd.e) event;
                SnappingTracerJni snappingTracerJni = target.snappingTracer;
                if (snappingTracerJni != null) {
                  // The event's id is narrowed to int. -1 means no id: the id field and its
                  // presence bit 1 stay unset, so the serialized message carries no id.
                  int alertId = (int) guidanceAlertStartedEvent.a;
                  dq createBuilder = (dq) dr.c.t();
                  if (alertId != -1) {
                    // The same n()/r() guard on the builder's instance comes before every field
                    // write in these builders.
                    if (!createBuilder.b_2.n()) {
                      createBuilder.r();
                    }
                    dr guidanceAlertId = (dr) createBuilder.b_2;
                    guidanceAlertId.a |= 1;
                    guidanceAlertId.b = alertId;
                  }
                  // These bytes and nowMs are all the native side receives for a started alert.
                  byte[] alertBytes = ((dr) createBuilder.w()).k();
                  long nowMs = target.clock.d();
                  if (!snappingTracerJni.isStarted()) {
                    com.google.android.libraries.navigation.internal.b.c.h(
                        com.google.android.libraries.navigation.internal.yv.a.a,
                        "SnappingTracerJni called onGuidanceAlertStarted() when stopped",
                        '\u015f',
                        SnappingTracerJni.logger);
                    return;
                  }
                  snappingTracerJni.nativeOnGuidanceAlertStarted(
                      snappingTracerJni.nativeHandle,
                      alertBytes,
                      nowMs);
                  return;
                }
              }
            } else {
              SnappingHandler target = (SnappingHandler) this.c_2;
              com.google.android.libraries.navigation.internal.xd.d guidanceAlertQueuedEvent =
                  (com.google.android.libraries.navigation.internal.xd.d) event;
              SnappingTracerJni snappingTracerJni = target.snappingTracer;
              if (snappingTracerJni != null) {
                // Builds a dt message in which presence bits 1, 2 and 4 mark the type, phase and
                // screen-location fields. Bits 8 and 16 depend on the event's string.
                ds createBuilder2 = (ds) dt.g.t();
                bq alert = guidanceAlertQueuedEvent.a;
                com.google.android.libraries.navigation.internal.adx.l guidanceAlertType = alert.d;
                if (!createBuilder2.b_2.n()) {
                  createBuilder2.r();
                }
                dt guidanceAlert = (dt) createBuilder2.b_2;
                guidanceAlert.b = guidanceAlertType.F;
                guidanceAlert.a |= 1;
                if_ phase = alert.f;
                if (!createBuilder2.b_2.n()) {
                  createBuilder2.r();
                }
                dt guidanceAlert2 = (dt) createBuilder2.b_2;
                guidanceAlert2.c = phase.j;
                guidanceAlert2.a |= 2;
                id screenLocation = alert.e;
                if (!createBuilder2.b_2.n()) {
                  createBuilder2.r();
                }
                dt guidanceAlert3 = (dt) createBuilder2.b_2;
                guidanceAlert3.d = screenLocation.d;
                guidanceAlert3.a |= 4;
                // A null string sets neither bit 8 nor bit 16, leaving both fields out of the
                // message.
                String str = guidanceAlertQueuedEvent.b;
                if (str != null) {
                  // For a DESTINATION alert the string itself is dropped and only the boolean at
                  // bit 16 is set. For example, a non-null string on a non-destination alert is
                  // stored in field e with bit 8 instead.
                  if (guidanceAlertType
                      == com.google.android.libraries.navigation.internal.adx.l.DESTINATION) {
                    if (!createBuilder2.b_2.n()) {
                      createBuilder2.r();
                    }
                    dt guidanceAlert4 = (dt) createBuilder2.b_2;
                    guidanceAlert4.a |= 16;
                    guidanceAlert4.f = true;
                  } else {
                    if (!createBuilder2.b_2.n()) {
                      createBuilder2.r();
                    }
                    dt guidanceAlert5 = (dt) createBuilder2.b_2;
                    guidanceAlert5.a |= 8;
                    guidanceAlert5.e = str;
                  }
                }
                // The alert position is not serialized; its latitude and longitude go to the
                // native call as separate arguments.
                x position = alert.c;
                byte[] alertBytes = ((dt) createBuilder2.w()).k();
                double latitude = position.h();
                double longitude = position.l();
                long nowMs = target.clock.d();
                if (!snappingTracerJni.isStarted()) {
                  com.google.android.libraries.navigation.internal.b.c.h(
                      com.google.android.libraries.navigation.internal.yv.a.a,
                      "SnappingTracerJni called onGuidanceAlertQueued() when stopped",
                      '\u015e',
                      SnappingTracerJni.logger);
                  return;
                }
                snappingTracerJni.nativeOnGuidanceAlertQueued(
                    snappingTracerJni.nativeHandle,
                    alertBytes,
                    latitude,
                    longitude,
                    nowMs);
                return;
              }
            }
          } else {
            // Only the value from snappedLocationEvent.a.a() and the clock reading reach the
            // tracer. This branch has no started check of its own before recordEvent.
            SnappingHandler target = (SnappingHandler) this.c_2;
            com.google.android.libraries.navigation.internal.tv.a snappedLocationEvent =
                (com.google.android.libraries.navigation.internal.tv.a) event;
            SnappingTracerJni snappingTracerJni = target.snappingTracer;
            if (snappingTracerJni != null) {
              snappingTracerJni.recordEvent(snappedLocationEvent.a.a(), target.clock.d());
            }
          }
        }
        break;
      default:
        {
          // In this family, handlerIndex 0 is an ed.ad inertials summary, 1 an ed.p lookahead
          // summary, 2 an ed.v event, and any other value a dv.v snapped location.
          int i = this.handlerIndex;
          if (i == 0) {
            InertialsProcessor target = (InertialsProcessor) this.c_2;
            ad inertialsSummary = (ad) event;
            long nowMs = target.clock.d();
            as.LOCATION_DISPATCHER.e();
            InertialsMonitorJni inertialsMonitor = target.inertialsMonitor;
            com.google.android.libraries.navigation.internal.ds.a summaryResult = null;
            // A stopped monitor leaves summaryResult null, so nothing reaches sensorHub for this
            // summary.
            if (inertialsMonitor.isStarted()) {
              byte[] summaryBytes;
              if (!inertialsMonitor.isStarted()) {
                com.google.android.libraries.navigation.internal.b.c.h(
                    com.google.android.libraries.navigation.internal.yv.a.a,
                    "InertialsMonitorJni called onInertialsSummary() when stopped",
                    '\u0108',
                    InertialsMonitorJni.logger);
                summaryBytes = null;
              } else {
                // The summary fields are passed a through m, then p, then n and o. This order must
                // match the native method's parameters, and reordering would silently swap values.
                summaryBytes =
                    inertialsMonitor.nativeOnInertialsSummary(
                        inertialsMonitor.nativeHandle,
                        nowMs,
                        inertialsSummary.a,
                        inertialsSummary.b,
                        inertialsSummary.c,
                        inertialsSummary.d,
                        inertialsSummary.e,
                        inertialsSummary.f,
                        inertialsSummary.g,
                        inertialsSummary.h,
                        inertialsSummary.i,
                        inertialsSummary.j,
                        inertialsSummary.k,
                        inertialsSummary.l,
                        inertialsSummary.m,
                        inertialsSummary.p,
                        inertialsSummary.n,
                        inertialsSummary.o);
              }
              summaryResult = target.parseInertialsSummary(summaryBytes);
            }
            // Only a non-null parse result is forwarded to the sensor hub.
            if (summaryResult != null) {
              target.sensorHub.b(summaryResult);
            }
            com.google.android.libraries.navigation.internal.ie.b stateBus = target.stateBus;
            // This return comes before the throttle check, so lastSequence is not advanced. The
            // next summary can publish as soon as stateBus.a() is true.
            if (!stateBus.a()) {
              return;
            }
            // The inertial state is published at most once every two minutes.
            if (nowMs - target.lastSequence <= 120000L) {
              return;
            }
            // lastSequence is advanced before the state is fetched. A stopped monitor, null bytes
            // or a parse failure therefore still uses up the two-minute slot and posts the default
            // state.
            target.lastSequence = nowMs;
            as.LOCATION_DISPATCHER.e();
            InertialState inertialState;
            // Each failure path below yields InertialState.DEFAULT_INSTANCE, so stateBus.b always
            // receives a non-null state.
            if (!inertialsMonitor.isStarted()) {
              inertialState = InertialState.DEFAULT_INSTANCE;
            } else {
              byte[] stateBytes;
              if (!inertialsMonitor.isStarted()) {
                com.google.android.libraries.navigation.internal.b.c.h(
                    com.google.android.libraries.navigation.internal.yv.a.a,
                    "InertialsMonitorJni called getInertialState() when stopped",
                    '\u0106',
                    InertialsMonitorJni.logger);
                stateBytes = null;
              } else {
                stateBytes = inertialsMonitor.nativeGetInertialState(inertialsMonitor.nativeHandle);
              }
              if (stateBytes == null) {
                inertialState = InertialState.DEFAULT_INSTANCE;
              } else {
                // The bytes are parsed against the InertialState default instance with the
                // registry from ar.c(). A cc exception is logged with the processor's logger and
                // replaced by the default state instead of propagating.
                try {
                  ar registry = ar.c();
                  bi parsed =
                      bi.J(InertialState.DEFAULT_INSTANCE, stateBytes, 0, stateBytes.length, registry);
                  bi.M(parsed);
                  inertialState = (InertialState) parsed;
                } catch (cc parseException) {
                  com.google.android.libraries.navigation.internal.b.c.g(
                      com.google.android.libraries.navigation.internal.yv.a.a,
                      "Failed to parse InertialState.",
                      '\u0104',
                      parseException,
                      InertialsProcessor.logger);
                  inertialState = InertialState.DEFAULT_INSTANCE;
                }
              }
            }
            // Wrapped with the fully qualified InertialState name as its key string and true as
            // the third argument. It is then posted on the same bus whose a() check allowed this
            // publication.
            com.google.android.libraries.navigation.internal.gr.a stateEvent =
                new com.google.android.libraries.navigation.internal.gr.a(
                    "com.google.android.apps.gmm.location.navigation.InertialState",
                    inertialState,
                    true);
            stateBus.b(stateEvent);
          } else if (i == 1) {
            InertialsProcessor target = (InertialsProcessor) this.c_2;
            p lookaheadProbabilitySummary = (p) event;
            target.getClass();
            as.LOCATION_DISPATCHER.e();
            if (target.inertialsMonitor.isStarted()) {
              Duration liveWindowDuration = lookaheadProbabilitySummary.a;
              throw null;
            }
          } else {
            if (i != 2) {
              InertialsProcessor target = (InertialsProcessor) this.c_2;
              com.google.android.libraries.navigation.internal.dv.v snappedLocation =
                  (com.google.android.libraries.navigation.internal.dv.v) event;
              target.getClass();
              // A null snapped location ends the branch without a native call or a log entry.
              u location = snappedLocation.b();
              if (location != null) {
                // The location's g field is turned into a Duration by zp.a.b and sent as whole
                // milliseconds, since Duration.toMillis drops sub-millisecond precision.
                long totalMillis =
                    com.google.android.libraries.navigation.internal.zp.a.b(location.g).toMillis();
                // NaN is passed when location.h() is false, so the native side gets no accuracy
                // value in that case.
                double accuracyM = Double.NaN;
                if (location.h()) {
                  accuracyM = location.e;
                }
                // Positive infinity is passed when location.i() is false, in place of a speed
                // accuracy.
                double speedAccuracyMetersPerSecond = Double.POSITIVE_INFINITY;
                if (location.i()) {
                  speedAccuracyMetersPerSecond = location.j();
                }
                // offRoad is read directly from location.x(). unsnapped is the negation of
                // location.x().c().
                boolean offRoad = location.x().f;
                boolean unsnapped = !location.x().c();
                InertialsMonitorJni inertialsMonitor = target.inertialsMonitor;
                if (!inertialsMonitor.isStarted()) {
                  com.google.android.libraries.navigation.internal.b.c.h(
                      com.google.android.libraries.navigation.internal.yv.a.a,
                      "InertialsMonitorJni called onSnappedLocation() when stopped",
                      '\u010a',
                      InertialsMonitorJni.logger);
                  return;
                }
                // location.b_2 and location.c follow the timestamp, then the two accuracies and
                // the two flags, in the order the native method declares them.
                inertialsMonitor.nativeOnSnappedLocation(
                    inertialsMonitor.nativeHandle,
                    totalMillis,
                    location.b_2,
                    location.c,
                    accuracyM,
                    speedAccuracyMetersPerSecond,
                    offRoad,
                    unsnapped);
                return;
              }
              return;
            }
            InertialsProcessor target = (InertialsProcessor) this.c_2;
            v locationEvent = (v) event;
            target.getClass();
            throw null;
          }
        }
        break;
    }
  }
}
