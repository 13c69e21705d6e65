/*
 * Completion callback for the lead-time future started for a voice-only alert. A non-null result
 * replaces the pending incident's b, while a null result or a failure leaves it unchanged. The
 * owner is only null-checked.
 */
package com.google.android.libraries.navigation.internal.ts;

import java.time.Duration;
import java.util.Objects;

final class LeadTimeCallback implements com.google.android.libraries.navigation.internal.adi.at {
    final i target;

    public LeadTimeCallback(IncidentAlertManager owner, i target) {
        this.target = target;
        Objects.requireNonNull(owner);
    }

    @Override
    public final void b(Object value) {
        Duration duration = (Duration) value;
        if (duration != null) {
            this.target.b = duration;
        }
    }

    @Override
    public final void a(Throwable throwable) {
    }
}
