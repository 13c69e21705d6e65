/*
 * Wraps one int code in an immutable, serializable value whose equals and hashCode depend only on
 * that int; toString delegates to describe, which formats the code through ToStringHelper.
 */
package com.google.android.libraries.navigation.internal.vetype;

import com.google.android.libraries.navigation.internal.text.ToStringHelper;
import com.google.android.libraries.navigation.internal.types.IntValued;

import java.io.Serializable;

public final class VeType implements Serializable, IntValued {

    public final int value;

    public final String describe() {
        return ToStringHelper.formatWithPrefix(this.value, "veType: ", (byte) 8);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof VeType && this.value == ((VeType) obj).getValue();
    }

    @Override
    public final String toString() {
        return this.describe();
    }

    public VeType(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // Equal values always give equal hashes; for example 65536 hashes to 65536 * 31 = 2031616,
        // and very large codes simply wrap around in int arithmetic.
        return this.value * 31;
    }
}
