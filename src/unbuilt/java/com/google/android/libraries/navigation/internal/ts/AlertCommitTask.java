/*
 * Runs the commit step for an alert that is spoken but not shown, right after the pending incident
 * is dispatched. It clears the manager's alertActive flag, records the incident id as announced,
 * plays the announcement, then saves this task's timestamp and the id as the latest alert.
 */
package com.google.android.libraries.navigation.internal.ts;

import com.google.android.libraries.navigation.internal.tr.o;

import java.time.Instant;
import java.util.Objects;
import java.util.Set;

final class AlertCommitTask implements o {
    final com.google.android.libraries.navigation.internal.vb.f incidentKey;
    final Instant timestamp;
    final u alert;
    final IncidentAlertManager owner;

    public AlertCommitTask(IncidentAlertManager owner, com.google.android.libraries.navigation.internal.vb.f incidentKey, Instant timestamp, u alert) {
        this.incidentKey = incidentKey;
        this.timestamp = timestamp;
        this.alert = alert;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public final void a() {
        IncidentAlertManager owner = this.owner;
        owner.resetAnnounced();
        com.google.android.libraries.navigation.internal.vb.f key = this.incidentKey;
        // The key is cast to vb.b to read its numeric id, and that same boxed id goes into
        // announcedAlerts and lastAlertId.
        long id = ((com.google.android.libraries.navigation.internal.vb.b) key).a;
        Set announced = owner.announcedAlerts;
        Long boxedId = id;
        // Adding the id first means a later event sees it in announcedAlerts, so the listener
        // won't pick the same id for voice again unless the key's P() is true.
        announced.add(boxedId);
        owner.announce(key);
        owner.lastAlertTime = this.timestamp;
        owner.lastAlertId = boxedId;
    }
}
