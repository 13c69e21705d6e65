/*
 * Drives incident alerts from navigation events and guidance state changes. On each event, c()
 * rebuilds the scheduler's pending notices when the route's incident set changes. It then picks
 * the first notice that is still ahead and accepted by scheduler.d, and decides separately whether
 * to show it and whether to voice it. g() resets the manager's alert bookkeeping when guidance
 * starts and tears down the scheduler's observer and queues otherwise. Both methods read and
 * change fields of the shared IncidentAlertManager.
 */
package com.google.android.libraries.navigation.internal.ts;

import com.google.android.libraries.navigation.internal.aid.du;
import com.google.android.libraries.navigation.internal.aid.er;
import com.google.android.libraries.navigation.internal.aid.ff;
import com.google.android.libraries.navigation.internal.aid.fo;
import com.google.android.libraries.navigation.internal.aid.it;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.on.p;
import com.google.android.libraries.navigation.internal.tr.o;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class IncidentAlertListener implements com.google.android.libraries.navigation.internal.sz.d,
        com.google.android.libraries.navigation.internal.sz.c {
    /**
     * Shared with AlertCommitTask, z and the manager itself, which all write the same alert
     * counters, times and id sets.
     */
    final IncidentAlertManager manager;

    public IncidentAlertListener(IncidentAlertManager manager) {
        Objects.requireNonNull(manager);
        this.manager = manager;
    }

    @Override
    public final void c(com.google.android.libraries.navigation.internal.sz.b rawEvent) {
        // Events for which ta.e.a finds no route are ignored entirely.
        com.google.android.libraries.navigation.internal.ur.f route = com.google.android.libraries.navigation.internal.ta.e.a(rawEvent);
        if (route != null) {
            com.google.android.libraries.navigation.internal.tl.c routeInfo = route.h();
            com.google.android.libraries.navigation.internal.bf.bf bfData = routeInfo.b;
            // Each nested message that is null is swapped for its default instance, so the chain
            // down to the span never throws.
            com.google.android.libraries.navigation.internal.ahn.ae navProto = ((com.google.android.libraries.navigation.internal.sz.h) rawEvent).a.c;
            if (navProto == null) {
                navProto = com.google.android.libraries.navigation.internal.ahn.ae.e;
            }
            com.google.android.libraries.navigation.internal.ahn.d navOptions = navProto.c;
            if (navOptions == null) {
                navOptions = com.google.android.libraries.navigation.internal.ahn.d.i;
            }
            com.google.android.libraries.navigation.internal.ahn.bb navSection = navOptions.b;
            if (navSection == null) {
                navSection = com.google.android.libraries.navigation.internal.ahn.bb.i;
            }
            com.google.android.libraries.navigation.internal.aiz.am span = navSection.e;
            if (span == null) {
                span = com.google.android.libraries.navigation.internal.aiz.am.c;
            }
            com.google.android.libraries.navigation.internal.aiz.am limit = com.google.android.libraries.navigation.internal.ajb.a.b(span.a, span.b);
            Duration.ofSeconds(limit.a, limit.b);
            com.google.android.libraries.navigation.internal.ur.j position = route.i;
            IncidentAlertManager manager2 = this.manager;
            long positionTime = position.e;
            com.google.android.libraries.navigation.internal.nq.a clock = manager2.clock;
            Duration.ofMillis(positionTime - clock.d());
            // Progress is compared with each incident's window.b. An incident whose window.b is at
            // or below this value counts as already passed.
            double routeProgress = routeInfo.c();
            com.google.android.libraries.navigation.internal.gt.c navConfig = manager2.navConfig;
            // Nothing is scheduled unless navConfig.K().g is true and mode.a().a() is false.
            if (navConfig.K().g) {
                boolean announceEnabled = navConfig.ac().a;
                if (!manager2.mode.a().a()) {
                    w scheduler = manager2.state;
                    it incidents = bfData.t_2;
                    // Only the voiceSkipped block below can set this to true.
                    boolean voice = false;
                    if (incidents != null) {
                        // scheduler.h keeps the last incident set seen. If the set is equal to it,
                        // the existing pending list and scheduler.b are kept as they are,
                        // including entries removed by earlier events.
                        bi current = scheduler.h;
                        // Rebuild the pending notices only when the incident set changed.
                        if (current == null || !current.equals(incidents)) {
                            scheduler.h = incidents;
                            List<u> pending = scheduler.a;
                            pending.clear();
                            incidents.f.size();
                            // Incidents are handled in the order of incidents.f, so pending
                            // notices keep that route order.
                            for (er incident : (Iterable<er>) incidents.f) {
                                du type = du.b(incident.q);
                                if (type == null) {
                                    type = du.INCIDENT_OTHER;
                                }
                                // Police-presence and mobile-speed-camera incidents are considered
                                // only when scheduler.j.a() is true; all other types are always
                                // considered.
                                if ((type != du.INCIDENT_POLICE_PRESENCE && type != du.INCIDENT_MOBILE_SPEED_CAMERA) || scheduler.j.a()) {
                                    // An incident is queued only if scheduler.a or scheduler.b
                                    // accepts it, and only while it is still ahead.
                                    if (!scheduler.a(incident) && !scheduler.b(incident)) {
                                        type.name();
                                    } else {
                                        // incident.c is read as an fo only when incident.b is 22;
                                        // otherwise the default fo.w supplies k, and a null k
                                        // falls back to ff.e.
                                        ff window = (incident.b == 22 ? (fo) incident.c : fo.w).k;
                                        if (window == null) {
                                            window = ff.e;
                                        }
                                        // For example, with window.b at 500, a progress of 620
                                        // drops the incident, while a progress of 300 appends
                                        // every notice that scheduler.c returns for it.
                                        if (window.b <= routeProgress) {
                                            com.google.android.libraries.navigation.internal.vb.f.M(incident);
                                            du expired = du.b(incident.q);
                                            if (expired == null) {
                                                expired = du.INCIDENT_OTHER;
                                            }
                                            expired.name();
                                        } else {
                                            pending.addAll(scheduler.c(incident));
                                        }
                                    }
                                } else {
                                    type.name();
                                }
                            }
                            for (int index = 0; index < pending.size(); index++) {
                                ((u) pending.get(index)).toString();
                            }
                        }
                    }
                    // The pending list is walked in order, and the first notice that scheduler.d
                    // accepts becomes the chosen one.
                    List<u> pending = scheduler.a;
                    u chosen;
                    // The walk is skipped only when both pending and scheduler.b are empty. If it
                    // runs off the end, chosen is null even though entries were examined.
                    if (!(pending.isEmpty() & scheduler.b.isEmpty())) {
                        ListIterator<u> iterator = pending.listIterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                chosen = null;
                                break;
                            }
                            chosen = iterator.next();
                            er incident = chosen.a();
                            int typeCase = incident.b;
                            ff window = (typeCase == 22 ? (fo) incident.c : fo.w).k;
                            if (window == null) {
                                window = ff.e;
                            }
                            int threshold = window.b;
                            bf timeLookup = scheduler.e;
                            ff window1 = (typeCase == 22 ? (fo) incident.c : fo.w).k;
                            if (window1 == null) {
                                window1 = ff.e;
                            }
                            // The time that scheduler.d checks comes from scheduler.e, using the
                            // route data, the current progress and the incident's window.b.
                            Duration duration2 = timeLookup.e(bfData, routeProgress, window1.b);
                            // Passed notices are removed for good, and a chosen notice is removed
                            // before it is acted on. Notices with neither c() nor b(), or that
                            // scheduler.d rejects, stay queued for later events.
                            if (threshold <= routeProgress) {
                                iterator.remove();
                                chosen.toString();
                            } else if (!chosen.c() && !chosen.b()) {
                                chosen.toString();
                            } else if (scheduler.d(chosen, duration2)) {
                                iterator.remove();
                                break;
                            } else {
                                duration2.toSeconds();
                                chosen.toString();
                            }
                        }
                        if (chosen == null) {
                            chosen = null;
                        }
                    } else {
                        chosen = null;
                    }
                    if (chosen != null) {
                        er incident = chosen.a();
                        int typeCase = incident.b;
                        com.google.android.libraries.navigation.internal.vb.f keyed;
                        // When bit 0x400 of the fo is set, the key is built with a value that
                        // bf.ag derives from the route data at window.b; otherwise it is built
                        // with null.
                        if (((typeCase == 22 ? (fo) incident.c : fo.w).a & 0x400) != 0) {
                            ff window = (typeCase == 22 ? (fo) incident.c : fo.w).k;
                            ff windowValue = window == null ? ff.e : window;
                            keyed = com.google.android.libraries.navigation.internal.vb.f.N(incident,
                                    new com.google.android.libraries.navigation.internal.bf.ag(bfData).c(windowValue.b).g());
                        } else {
                            keyed = com.google.android.libraries.navigation.internal.vb.f.N(incident, null);
                        }
                        com.google.android.libraries.navigation.internal.vb.a builder = new com.google.android.libraries.navigation.internal.vb.a(keyed);
                        builder.q(true);
                        com.google.android.libraries.navigation.internal.vb.f incidentKey = builder.n();
                        du type = du.b(incident.q);
                        if (type == null) {
                            type = du.INCIDENT_OTHER;
                        }
                        boolean votable;
                        // Votable requires both chosen.d() and the policy's k check on the built
                        // key.
                        if (chosen.d() && manager2.policy.k(incidentKey)) {
                            votable = true;
                        } else {
                            votable = false;
                        }
                        Instant instant = clock.a();
                        int announceNow;
                        // Any break out of the suppressed block falls through to announceNow = 0.
                        // Only reaching the end of the checks sets it to 1, and that can happen
                        // only when chosen.c() is true.
                        decided:
                        {
                            suppressed:
                            {
                                if (chosen.c()) {
                                    // A non-votable notice faces only the lead-time gap check, and
                                    // only when the key's h is set and setting bT is on (its
                                    // default is true).
                                    if (!votable) {
                                        if (((com.google.android.libraries.navigation.internal.vb.b) incidentKey).h != null
                                                && manager2.settings.e(com.google.android.libraries.navigation.internal.ka.z.bT, true)) {
                                            int leadSeconds = manager2.alertLeadSeconds(incidentKey);
                                            // Example: a config b of 30 and a non-crash-prone key
                                            // give 30s, so an alert 20s ago suppresses this one.
                                            // With lastAlertTime still at EPOCH the gap is huge
                                            // and never suppresses.
                                            if (Duration.between(manager2.lastAlertTime, instant).compareTo(Duration.ofSeconds(leadSeconds)) < 0) {
                                                break suppressed;
                                            }
                                        }
                                    } else if (((com.google.android.libraries.navigation.internal.vb.b) incidentKey).h != null) {
                                        com.google.android.libraries.navigation.internal.ka.f settings = manager2.settings;
                                        if (settings.e(com.google.android.libraries.navigation.internal.ka.z.bT, true)) {
                                            Instant lastAlert = manager2.lastAlertTime;
                                            long windowMillis = manager2.getSettingsSnapshot().c;
                                            if (manager2.getSettingsSnapshot().d && Duration.between(lastAlert, instant).compareTo(Duration.ofMillis(windowMillis)) < 0) {
                                                break suppressed;
                                            }
                                            int leadSecondsConfig = manager2.getConfig().b;
                                            if (Duration.between(manager2.lastAlertTime, instant).compareTo(Duration.ofSeconds(leadSecondsConfig)) < 0) {
                                                break suppressed;
                                            }
                                            int maxAlerts = manager2.getSettingsSnapshot().a;
                                            if (manager2.alertCount >= maxAlerts) {
                                                break suppressed;
                                            }
                                            // Count the stored alert times from the last day.
                                            long toEpochMilli = instant.minus(Duration.ofDays(1L)).toEpochMilli();
                                            int count = 0;
                                            // Each stored entry is parsed as epoch milliseconds. A
                                            // non-numeric entry throws NumberFormatException out
                                            // of c().
                                            for (String entry : (List<String>) settings.j(com.google.android.libraries.navigation.internal.ka.z.bN, new ArrayList())) {
                                                if (Long.parseLong(entry) > toEpochMilli) {
                                                    count++;
                                                }
                                            }
                                            // Example: entries 2h, 5h and 30h old give a count of
                                            // 2, which passes a limit of 3 but is suppressed by a
                                            // limit of 2.
                                            if (count >= manager2.getSettingsSnapshot().b) {
                                                break suppressed;
                                            }
                                        }
                                    }
                                    // For keys whose P() is false, an id already in pendingAlerts
                                    // or suppressedAlerts blocks showing.
                                    if (!incidentKey.P()) {
                                        Set pendingAlerts = manager2.pendingAlerts;
                                        Long alertId = ((com.google.android.libraries.navigation.internal.vb.b) incidentKey).a;
                                        if (pendingAlerts.contains(alertId) || manager2.suppressedAlerts.contains(alertId)) {
                                            break suppressed;
                                        }
                                    }
                                    announceNow = 1;
                                    break decided;
                                }
                            }
                            announceNow = 0;
                        }
                        voiceSkipped:
                        {
                            // Voice needs chosen.b() and getConfig().a, passes the same lead-time
                            // gap check as a non-votable notice, and is then allowed for P() keys
                            // or for ids not yet in announcedAlerts.
                            if (chosen.b() && manager2.getConfig().a) {
                                if (((com.google.android.libraries.navigation.internal.vb.b) incidentKey).h != null
                                        && manager2.settings.e(com.google.android.libraries.navigation.internal.ka.z.bT, true)) {
                                    int leadSeconds = manager2.alertLeadSeconds(incidentKey);
                                    if (Duration.between(manager2.lastAlertTime, instant).compareTo(Duration.ofSeconds(leadSeconds)) < 0) {
                                        break voiceSkipped;
                                    }
                                }
                                if (incidentKey.P() || !manager2.announcedAlerts.contains(((com.google.android.libraries.navigation.internal.vb.b) incidentKey).a)) {
                                    voice = true;
                                }
                            }
                        }
                        // Showing takes precedence. The notice from createAlert is dispatched,
                        // then z runs at once with the voice and votable flags. If neither branch
                        // runs, the chosen notice is dropped, since it was already removed from
                        // pending.
                        if (announceNow != 0) {
                            manager2.alertActive = true;
                            type.name();
                            com.google.android.libraries.navigation.internal.tr.x notice = manager2.createAlert(incidentKey, voice, votable, chosen.e());
                            o commit = new z(manager2, votable, incidentKey, instant, voice, chosen);
                            manager2.dispatcher.d(notice);
                            commit.a();
                        } else if (voice) {
                            manager2.alertActive = true;
                            type.name();
                            j holder = manager2.sessionHolder;
                            bf timing = manager2.timing;
                            // The pending incident starts with timing.h's time. LeadTimeCallback
                            // later fills in its lead time from timing.d on the manager's
                            // executor.
                            Instant instant1 = timing.h(incidentKey);
                            ((com.google.android.libraries.navigation.internal.vb.c) holder.a.a()).getClass();
                            i pendingIncident = new i(incidentKey, instant1);
                            com.google.android.libraries.navigation.internal.abx.c.c(timing.d(incidentKey), new LeadTimeCallback(manager2, pendingIncident), manager2.executor);
                            o commit = new AlertCommitTask(manager2, incidentKey, instant, chosen);
                            manager2.dispatcher.d(pendingIncident);
                            commit.a();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void g(com.google.android.libraries.navigation.internal.sz.l oldState,
            com.google.android.libraries.navigation.internal.sz.l newState) {
        // Entering GUIDING starts a fresh session: counters and times go back to zero and EPOCH,
        // all three id sets and the tracker map are emptied, and scheduler.i and scheduler.g are
        // handed to scheduler.f.b().c. scheduler.h, a and b are not touched here.
        if (newState == com.google.android.libraries.navigation.internal.sz.l.GUIDING) {
            IncidentAlertManager manager2 = this.manager;
            manager2.alertCount = 0;
            manager2.lastAnnounceTime = manager2.lastAlertTime = Instant.EPOCH;
            manager2.announcedAlerts.clear();
            manager2.pendingAlerts.clear();
            manager2.suppressedAlerts.clear();
            manager2.alertActive = false;
            w scheduler = manager2.state;
            scheduler.f.b().c(scheduler.i, scheduler.g);
            manager2.tracker.a.clear();
            return;
        }
        w scheduler = this.manager.state;
        com.google.android.libraries.navigation.internal.on.j target = scheduler.f.b();
        // The observer is removed only if its key is present in the map e, so repeated non-guiding
        // transitions don't remove it twice.
        Map registered = ((p) target).e;
        com.google.android.libraries.navigation.internal.on.r observerKey = scheduler.i;
        if (registered.containsKey(observerKey)) {
            target.d(observerKey);
        }
        // Clearing h forces the next event to rebuild pending notices even when the incident set
        // is unchanged.
        scheduler.h = null;
        scheduler.a.clear();
        scheduler.b.clear();
    }
}
