/*
 * Runs when the lead-time future started by createAlert completes, and copies the result into the
 * alert notice. g always takes the new duration, while f only grows past the threshold.
 */
package com.google.android.libraries.navigation.internal.ts;

import java.time.Duration;
import java.util.Objects;

final class DurationUpdateCallback implements com.google.android.libraries.navigation.internal.adi.at {
    final com.google.android.libraries.navigation.internal.tr.x target;
    final Duration threshold;

    public DurationUpdateCallback(IncidentAlertManager owner, com.google.android.libraries.navigation.internal.tr.x target, Duration threshold) {
        this.target = target;
        this.threshold = threshold;
        // The owner is only null-checked, never stored.
        Objects.requireNonNull(owner);
    }

    @Override
    public final void b(Object value) {
        Duration duration = (Duration) value;
        if (duration != null) {
            com.google.android.libraries.navigation.internal.tr.x target = this.target;
            target.g = duration;
            // With a threshold of 10s, a result of 15s sets f to 15s; a result of 8s leaves f at
            // 10s while g becomes 8s.
            if (duration.compareTo(this.threshold) > 0) {
                target.f = duration;
            }
        }
    }

    /**
     * On failure the notice keeps the durations it already had.
     */
    @Override
    public final void a(Throwable throwable) {
    }
}
