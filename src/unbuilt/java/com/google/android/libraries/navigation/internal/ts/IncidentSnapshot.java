/*
 * Immutable value with an incident, three flags, an age and an optional expiry, read through the
 * a() to f() accessors. The constructor rejects a null incident, age or expiry. equals and
 * hashCode cover all six values.
 */
package com.google.android.libraries.navigation.internal.ts;

import com.google.android.libraries.navigation.internal.aid.er;

import java.time.Duration;
import java.util.Objects;
import java.util.Optional;

final class IncidentSnapshot extends u {
    private final er incident;
    private final boolean reportedByUser;
    private final boolean confirmed;
    private final boolean visible;
    private final Duration age;
    private final Optional expiry;

    public IncidentSnapshot(er incident, boolean reportedByUser, boolean confirmed, boolean visible, Duration age, Optional expiry) {
        Objects.requireNonNull(incident);
        this.incident = incident;
        this.reportedByUser = reportedByUser;
        this.confirmed = confirmed;
        this.visible = visible;
        Objects.requireNonNull(age);
        this.age = age;
        Objects.requireNonNull(expiry);
        this.expiry = expiry;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any u is compared through its accessors, so a different u implementation with the same
        // six values counts as equal.
        if (obj instanceof u) {
            u notice = (u) obj;
            return this.incident.equals(notice.a()) && this.reportedByUser == notice.b() && this.confirmed == notice.c() && this.visible == notice.d() && this.age.equals(notice.e()) && this.expiry.equals(notice.f());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        er phase = this.incident;
        int i;
        // Reuse the memoized hash unless the message is mutable.
        if (phase.n()) {
            i = phase.r();
        } else {
            i = phase.ak_2;
            if (i == 0) {
                i = phase.r();
                phase.ak_2 = i;
            }
        }
        // Each step multiplies by 1000003 and XORs in the next value. Booleans contribute 1231 or
        // 1237, as Boolean.hashCode does.
        return ((((((((((i ^ 1000003) * 1000003) ^ (true != this.reportedByUser ? 1237 : 1231)) * 1000003) ^ (true != this.confirmed ? 1237 : 1231)) * 1000003) ^ (true != this.visible ? 1237 : 1231)) * 1000003) ^ this.age.hashCode()) * 1000003) ^ this.expiry.hashCode();
    }

    @Override
    public final er a() {
        return this.incident;
    }

    @Override
    public final boolean b() {
        return this.reportedByUser;
    }

    @Override
    public final boolean c() {
        return this.confirmed;
    }

    @Override
    public final boolean d() {
        return this.visible;
    }

    @Override
    public final Duration e() {
        return this.age;
    }

    @Override
    public final Optional f() {
        return this.expiry;
    }
}
