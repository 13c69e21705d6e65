package com.google.android.libraries.navigation.internal.ts;

import com.google.android.libraries.navigation.internal.aid.er;
import com.google.android.libraries.navigation.internal.aid.fo;
import com.google.android.libraries.navigation.internal.ail.ad;

import java.time.Duration;
import java.util.Optional;

/**
 * An incident that will be presented to the user.
 *
 * <p>Each incident can have one, or more, notices depending on the incident information and
 * notification settings.
 */
public abstract class IncidentNotice {

  /** Creates a notice for an incident that is triggered at the given lead time. */
  public static IncidentNotice create(
      er incident,
      boolean supportsAudioPrompt,
      boolean supportsVisualPrompt,
      boolean isVotingEnabled,
      int triggerTimeSeconds) {
    // Notices built here never carry an arrival time, and the int seconds become a whole-second
    // Duration.
    return new IncidentSnapshot(
        incident,
        supportsAudioPrompt,
        supportsVisualPrompt,
        isVotingEnabled,
        Duration.ofSeconds(triggerTimeSeconds),
        Optional.empty());
  }

  /** The incident this notice is for. */
  public abstract er getIncident();

  /** Whether this notice supports an audio prompt. */
  public abstract boolean supportsAudioPrompt();

  /** Whether this notice supports a visual prompt. */
  public abstract boolean supportsVisualPrompt();

  /** Whether voting is enabled for this notice. */
  public abstract boolean isVotingEnabled();

  /** The lead time before the incident at which this notice is triggered. */
  public abstract Duration getLeadTime();

  /** The time when the user will be notified about an incident. */
  public abstract Optional getNoticeArrivalTime();

  @Override
  public final String toString() {
    long incidentId = com.google.android.libraries.navigation.internal.vb.f.M(getIncident());
    er incident = getIncident();
    // When incident.b is not 22, the default fo.w supplies the value, so the type comes from a
    // default instance.
    ad type = ad.b((incident.b == 22 ? (fo) incident.c : fo.w).d);
    // A null lookup result prints as UNKNOWN_PROBLEM_TYPE rather than failing.
    String problemType = (type == null ? ad.UNKNOWN_PROBLEM_TYPE : type).name();
    boolean supportsAudioPrompt = supportsAudioPrompt();
    boolean supportsVisualPrompt = supportsVisualPrompt();
    boolean isVotingEnabled = isVotingEnabled();
    long leadSeconds = getLeadTime().toSeconds();
    getNoticeArrivalTime().isPresent();

    StringBuilder str = new StringBuilder();
    str.append("Incident ID: ").append(incidentId);
    str.append(", ProblemType: ").append(problemType);
    str.append(", supportsAudioPrompt: ").append(supportsAudioPrompt);
    str.append(", supportsVisualPrompt: ").append(supportsVisualPrompt);
    str.append(", isVotingEnabled: ").append(isVotingEnabled);
    // The arrival time is printed as n/a whatever getNoticeArrivalTime returns.
    str.append(", triggerTime: ")
        .append(leadSeconds)
        .append(" seconds, noticeArrivalTime: n/a");
    return str.toString();
  }

}
