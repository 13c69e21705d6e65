/*
 * Applies one scheduled notice to an IncidentAlertManager when a() runs. The position's id a is
 * recorded as pending or suppressed, and also as announced when the notice is spoken. The
 * notifier's handle is activated, and the notice is spoken if flagged. The manager's counter,
 * last-alert fields and a persisted alert-time history are then updated.
 */
package com.google.android.libraries.navigation.internal.ts;

import com.google.android.libraries.navigation.internal.tr.o;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** A scheduled alert. */
final class ScheduledNotice implements o {
  final boolean isAlert;
  final com.google.android.libraries.navigation.internal.vb.f position;
  final Instant time;
  final boolean isVoice;
  final IncidentNotice incident;
  final IncidentAlertManager scheduler;

  public ScheduledNotice(
      IncidentAlertManager scheduler,
      boolean isAlert,
      com.google.android.libraries.navigation.internal.vb.f position,
      Instant time,
      boolean speak,
      IncidentNotice incident) {
    this.isAlert = isAlert;
    this.position = position;
    this.time = time;
    this.isVoice = speak;
    this.incident = incident;
    // A null manager is rejected at construction rather than when a() runs.
    Objects.requireNonNull(scheduler);
    this.scheduler = scheduler;
  }

  @Override
  public final void a() {
    IncidentAlertManager scheduler = this.scheduler;
    // The announced state is reset before this notice's ids are recorded.
    scheduler.resetAnnounced();
    // Only alerts go into pendingAlerts and move lastAnnounceTime; other notices go into
    // suppressedAlerts.
    if (isAlert) {
      scheduler.pendingAlerts.add(((com.google.android.libraries.navigation.internal.vb.b) position).a);
      scheduler.lastAnnounceTime = time;
    } else {
      scheduler.suppressedAlerts.add(((com.google.android.libraries.navigation.internal.vb.b) position).a);
    }
    if (isVoice) {
      scheduler.announcedAlerts.add(((com.google.android.libraries.navigation.internal.vb.b) position).a);
    }
    com.google.android.libraries.navigation.internal.vb.f position2 = this.position;
    NoticeHandle handle = scheduler.notifier.a(position2);
    // The target is only updated when the notifier's handle is active.
    if (handle.isActive) {
      handle.target.m(com.google.android.libraries.navigation.internal.lt.aj.c);
    }
    if (isVoice) {
      scheduler.announce(position2);
    }
    Instant now = this.time;
    scheduler.alertCount++;
    com.google.android.libraries.navigation.internal.ka.f gmmSettings = scheduler.settings;
    com.google.android.libraries.navigation.internal.ka.w key =
        com.google.android.libraries.navigation.internal.ka.z.bN;
    // Most recent alert times first, capped at the configured count.
    List list = gmmSettings.j(key, new ArrayList());
    // The newest time goes to the front. For example, with stored ["1000","900"], a cap of 2 and a
    // new time of 1100, the list becomes ["1100","1000","900"] and is saved as ["1100","1000"].
    list.add(0, Long.toString(now.toEpochMilli()));
    gmmSettings.u(key,
                        list.subList(0, Math.min(list.size(), scheduler.getParameters().b)));
    // The last-alert time and id are set after the history is saved.
    scheduler.lastAlertTime = now;
    scheduler.lastAlertId = ((com.google.android.libraries.navigation.internal.vb.b) position2).a;
  }
}
