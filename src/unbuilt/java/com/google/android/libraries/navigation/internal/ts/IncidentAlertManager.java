/*
 * Holds the collaborators and the mutable alert state that IncidentAlertListener, AlertCommitTask
 * and z share. a() registers the listener with the event scheduler once, on the given executor.
 * Events then flow into the listener, which calls createAlert or announce and updates the
 * counters, times and id sets kept here. getConfig and getSettingsSnapshot read limits from
 * navConfig on every call, so a config change applies to the next event.
 */
package com.google.android.libraries.navigation.internal.ts;

import com.google.android.libraries.navigation.internal.roadlabels.qo;
import com.google.android.libraries.navigation.internal.aid.du;
import com.google.android.libraries.navigation.internal.ake.gg;
import com.google.android.libraries.navigation.internal.xc.o;
import com.google.android.libraries.navigation.internal.xc.p;

import java.time.Duration;
import java.time.Instant;
import java.util.Set;
import java.util.concurrent.Executor;

import unnamed.Xx0;

public final class IncidentAlertManager implements y {
    public final Executor executor;
    public final com.google.android.libraries.navigation.internal.uc.az dispatcher;
    public final com.google.android.libraries.navigation.internal.gt.c navConfig;
    public final com.google.android.libraries.navigation.internal.ka.f settings;
    public final com.google.android.libraries.navigation.internal.nq.a clock;
    private final o audioState;
    public final r notifier;
    private final com.google.android.libraries.navigation.internal.eu.y bus;
    public final w state;
    public final j sessionHolder;
    private final com.google.android.libraries.navigation.internal.tr.y factory;
    public final bf timing;
    public final com.google.android.libraries.navigation.internal.wn.f policy;
    private final com.google.android.libraries.navigation.internal.sz.f scheduler;
    public final com.google.android.libraries.navigation.internal.ae.o mode;
    public final com.google.android.libraries.navigation.internal.vb.c tracker;
    /**
     * Reset to 0 when guidance starts, and checked against the snapshot's a limit before a votable
     * alert is shown.
     */
    public int alertCount;
    /**
     * pendingAlerts, suppressedAlerts and announcedAlerts hold Long incident ids taken from vb.b
     * keys, and are cleared when guidance starts.
     */
    public final Set pendingAlerts;
    public final Set suppressedAlerts;
    public final Set announcedAlerts;
    /**
     * Starting at EPOCH makes the first gap checks measure decades, so no time gap suppresses the
     * first alert.
     */
    public Instant lastAlertTime = Instant.EPOCH;
    public Instant lastAnnounceTime = Instant.EPOCH;
    public Long lastAlertId = null;
    /**
     * Set when an alert is dispatched; cleared by resetAnnounced and on entering GUIDING.
     */
    public boolean alertActive = false;
    private boolean started = false;
    private final IncidentAlertListener listener = new IncidentAlertListener(this);

    public IncidentAlertManager(Executor executor, com.google.android.libraries.navigation.internal.uc.az dispatcher,
            com.google.android.libraries.navigation.internal.ka.f settings,
            com.google.android.libraries.navigation.internal.gt.c navConfig,
            com.google.android.libraries.navigation.internal.nq.a clock,
            com.google.android.libraries.navigation.internal.eu.y bus, o audioState, r notifier, w state,
            com.google.android.libraries.navigation.internal.tr.y factory, j sessionHolder, bf timing,
            com.google.android.libraries.navigation.internal.wn.f policy,
            com.google.android.libraries.navigation.internal.sz.f scheduler,
            com.google.android.libraries.navigation.internal.ae.o mode,
            com.google.android.libraries.navigation.internal.vb.c tracker) {
        this.executor = executor;
        this.dispatcher = dispatcher;
        this.navConfig = navConfig;
        this.settings = settings;
        this.clock = clock;
        this.audioState = audioState;
        this.notifier = notifier;
        this.bus = bus;
        this.state = state;
        this.sessionHolder = sessionHolder;
        this.factory = factory;
        this.timing = timing;
        this.policy = policy;
        this.scheduler = scheduler;
        this.mode = mode;
        this.tracker = tracker;

        this.pendingAlerts = new Xx0();
        this.suppressedAlerts = new Xx0();
        this.announcedAlerts = new Xx0();
    }

    /**
     * Idempotent: later calls return without registering the listener again.
     */
    @Override
    public final void a() {
        if (started) return;
        scheduler.d(listener, executor);
        started = true;
    }

    /**
     * Builds the notice with timing.h's time and the eu.y value from factory.a, whose getClass
     * call throws if it is null. The notice's f starts at timing.j(votable). When voiced, the
     * future from timing.d can only raise f above that starting value, through
     * DurationUpdateCallback.
     */
    public final com.google.android.libraries.navigation.internal.tr.x createAlert(com.google.android.libraries.navigation.internal.vb.f incidentKey,
                               boolean voice,
                               boolean votable,
                               Duration duration) {
        com.google.android.libraries.navigation.internal.tr.y factory = this.factory;
        com.google.android.libraries.navigation.internal.ald.a slot = factory.a;
        bf timing = this.timing;
        Instant instant = timing.h(incidentKey);
        com.google.android.libraries.navigation.internal.eu.y policy = (com.google.android.libraries.navigation.internal.eu.y) slot.a();
        policy.getClass();
        ((com.google.android.libraries.navigation.internal.vb.c) factory.b.a()).getClass();
        com.google.android.libraries.navigation.internal.tr.x notice = new com.google.android.libraries.navigation.internal.tr.x(policy, incidentKey, votable, voice, instant);
        timing.g(incidentKey);
        Duration duration1 = notice.f = timing.j(votable);
        if (voice) {
            com.google.android.libraries.navigation.internal.abx.c.c(timing.d(incidentKey), new DurationUpdateCallback(this, notice, duration1), executor);
        }
        return notice;
    }

    public final void announce(com.google.android.libraries.navigation.internal.vb.f incidentKey) {
        // Nothing is played while audio is MUTED, and the announcement's m runs only when its b
        // flag is set.
        if (audioState.a() != p.MUTED) {
            q announcement = notifier.a(incidentKey);
            if (announcement.b) {
                announcement.a.m(com.google.android.libraries.navigation.internal.lt.aj.e);
            }
        }
    }

    // Crash-prone incidents wait three times as long between alerts.
    public final int alertLeadSeconds(com.google.android.libraries.navigation.internal.vb.f incidentKey) {
        // The multiplier also needs P() to be true. With a config b of 20, a crash-prone P() key
        // gets 60 seconds and any other key gets 20.
        int multiplier = incidentKey.P() && ((com.google.android.libraries.navigation.internal.vb.b) incidentKey).h == du.INCIDENT_CRASH_PRONE ? 3 : 1;
        return this.getConfig().b * multiplier;
    }

    public final gg getConfig() {
        gg config = navConfig.d().a.aE;
        // An unset aE falls back to the default gg.d, so callers never receive null.
        return config == null ? gg.d : config;
    }

    public final qo getSettingsSnapshot() {
        return navConfig.s().e();
    }

    /**
     * Clears only alertActive; the id sets and times are left unchanged.
     */
    public final void resetAnnounced() {
        this.alertActive = false;
    }

}
