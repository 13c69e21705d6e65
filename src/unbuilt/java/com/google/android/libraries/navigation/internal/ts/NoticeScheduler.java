/*
 * Decides which incident notices to create and holds the collaborators it is built with.
 * createNotices asks the injected LeadTimeLookup for audio and visual lead times, checks them
 * through supportsAudioPrompt and supportsVisualPrompt, and yields one combined notice when both
 * prompts share a lead time or separate notices otherwise, longest lead time first.
 * isWithinLeadTime compares an elapsed or remaining duration against a notice's lead time. The
 * constructor builds a NavigationStateListener bound to this scheduler and replaces the default
 * minimum lead time with one read from the registry.
 */
package com.google.android.libraries.navigation.internal.ts;

import com.google.android.libraries.navigation.internal.acd.es;
import com.google.android.libraries.navigation.internal.roadlabels.pb;
import com.google.android.libraries.navigation.internal.roadlabels.pq;
import com.google.android.libraries.navigation.internal.aid.du;
import com.google.android.libraries.navigation.internal.aid.er;
import com.google.android.libraries.navigation.internal.aid.fj;
import com.google.android.libraries.navigation.internal.aid.fo;
import com.google.android.libraries.navigation.internal.aid.it;
import com.google.android.libraries.navigation.internal.xc.o;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executor;

/** Creates and schedules incident notices. */
public final class NoticeScheduler {

    /** Orders notices by descending lead time. */
    private static final Comparator ORDER_BY_LEAD_TIME = (l, r) ->
        ((IncidentNotice) r).getLeadTime().compareTo(((IncidentNotice) l).getLeadTime());
    private static final Duration TWO_SECOND_DELAY = Duration.ofSeconds(2);
    private static final Duration THREE_SECOND_DELAY = Duration.ofSeconds(3);
    private static final Duration FIVE_SECOND_DELAY = Duration.ofSeconds(5);
    private static final Duration FOUR_SECOND_DELAY = Duration.ofSeconds(4);

    private final com.google.android.libraries.navigation.internal.ho.r registry;
    public final com.google.android.libraries.navigation.internal.eu.e clockSource;
    public final com.google.android.libraries.navigation.internal.vb.c clock;
    public final com.google.android.libraries.navigation.internal.eu.y notificationSender;
    /** Looks up lead times for incidents. */
    public final LeadTimeLookup timeLookup;
    private final com.google.android.libraries.navigation.internal.nq.a configSource;
    private final o featureFlags;
    private final com.google.android.libraries.navigation.internal.wn.f executorSource;
    /** Listener bound to this scheduler. */
    public final com.google.android.libraries.navigation.internal.on.r observer;
    /**
     * Both lists start empty and are public and mutable; no method in this class adds to or
     * removes from them.
     */
    public final List pendingNotices = new ArrayList<>();
    public final List activeNotices = new ArrayList<>();
    private Instant lastPrimaryTime;
    private Instant lastSecondaryTime;
    private Instant lastTertiaryTime;
    private Instant lastRefreshTime;
    public final com.google.android.libraries.navigation.internal.ae.o settings;
    private Duration minimumLeadTime;
    /** Executor for scheduled work. */
    public final Executor executor;
    public it handler;

    public NoticeScheduler(com.google.android.libraries.navigation.internal.ho.r registry,
                           com.google.android.libraries.navigation.internal.eu.e clockSource,
                           com.google.android.libraries.navigation.internal.vb.c clock,
                           com.google.android.libraries.navigation.internal.eu.y notificationSender,
                           LeadTimeLookup timeLookup,
                           com.google.android.libraries.navigation.internal.nq.a configSource, o featureFlags,
                           com.google.android.libraries.navigation.internal.wn.f executorSource,
                           com.google.android.libraries.navigation.internal.ae.o settings,
                           Executor executor) {

        // The four last-event timestamps are chained so they all start as the same Instant.EPOCH
        // value.
        this.lastPrimaryTime = Instant.EPOCH;
        this.lastSecondaryTime = this.lastPrimaryTime;
        this.lastTertiaryTime = this.lastSecondaryTime;
        this.lastRefreshTime = this.lastTertiaryTime;
        // Ten seconds is only a default; it is replaced further down by the value read from the
        // registry.
        this.minimumLeadTime = Duration.ofSeconds(10);
        // The listener gets a reference to this scheduler.
        this.observer = new NavigationStateListener(this);

        this.clockSource = clockSource;
        this.registry = registry;
        this.clock = clock;
        this.notificationSender = notificationSender;
        this.timeLookup = timeLookup;
        this.configSource = configSource;
        this.featureFlags = featureFlags;
        this.executorSource = executorSource;
        this.settings = settings;
        this.executor = executor;

        // The configured minimum lead time replaces the default.
        pb timingParams = ((pq) registry.b()).c;
        // When the registry holds no timing parameters, the defaults in pb.c are used; field a is
        // read as a number of seconds.
        minimumLeadTime = Duration.ofSeconds((timingParams == null ? pb.c : timingParams).a);
    }

    /** Whether a visual prompt is enabled for the incident and it has a visual lead time. */
    public final boolean supportsVisualPrompt(er incident) {
        // When the incident's case field b is 22 its payload c is read as fo, otherwise the
        // default fo.w is used, so the check never reads a null payload; a missing options message
        // falls back to fj.g.
        fj promptOptions = (incident.b == 22 ? (fo) incident.c : fo.w).o;
        return (promptOptions == null ? fj.g : promptOptions).e
            && timeLookup.getVisualLeadTimeSeconds(incident) != null;
    }

    /** Whether the incident allows an audio prompt and has an audio lead time. */
    public final boolean supportsAudioPrompt(er incident) {
        // Requires bit 0x10000 of the payload's field a and an audio lead time from the lookup;
        // either one missing gives false.
        return ((incident.b == 22 ? (fo) incident.c : fo.w).a & 0x10000) != 0
            && timeLookup.getAudioLeadTimeSeconds(incident) != null;
    }

    /**
     * Creates the notices for an incident, ordered by descending lead time. Audio and visual
     * prompts share one notice when their lead times are equal.
     */
    public final es createNotices(er incident) {
        LeadTimeLookup lookup = timeLookup;
        Integer audioLeadSeconds = lookup.getAudioLeadTimeSeconds(incident);
        Integer visualLeadSeconds = lookup.getVisualLeadTimeSeconds(incident);
        du type = lookup.getType(incident);
        Integer typeLeadSeconds = (Integer) lookup.leadTimesByType.get(type);
        ArrayList notices = new ArrayList<>();
        if (supportsVisualPrompt(incident) && visualLeadSeconds != null) {
            // Equal lead times, say audio 30 and visual 30, give one notice with audio, visual and
            // voting all true, which is returned at once.
            if (supportsAudioPrompt(incident) && audioLeadSeconds != null
                && audioLeadSeconds.equals(visualLeadSeconds)) {
                notices.add(IncidentNotice.create(incident, true, true, true, visualLeadSeconds.intValue()));
                notices.sort(ORDER_BY_LEAD_TIME);
                return es.t(notices);
            }
            // A visual-only notice keeps voting on.
            notices.add(IncidentNotice.create(incident, false, true, true, visualLeadSeconds.intValue()));
        }
        if (supportsAudioPrompt(incident) && audioLeadSeconds != null) {
            // An audio-only notice has voting off. With visual 60 and audio 30, two notices are
            // created here and the sort below puts the 60-second one first.
            notices.add(IncidentNotice.create(incident, true, false, false, audioLeadSeconds.intValue()));
        }
        // The comparator compares the right notice's lead time against the left one's, which gives
        // descending order.
        notices.sort(ORDER_BY_LEAD_TIME);
        return es.t(notices);
    }

    /** Whether the given duration is no longer than the notice's lead time. */
    public final boolean isWithinLeadTime(IncidentNotice notice, Duration duration) {
        // The bound is inclusive: with a 30-second lead time, 30 seconds gives true and 31 seconds
        // gives false.
        return duration.compareTo(notice.getLeadTime()) <= 0;
    }

}
