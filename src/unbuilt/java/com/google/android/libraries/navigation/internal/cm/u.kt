package com.google.android.libraries.navigation.internal.cm

class u : com.google.android.libraries.navigation.internal.ph.aw() {
    /**
     * The cast throws ClassCastException for anything that is not an o.
     */
    override fun D(label: Any) {
        // Labels are accepted without further handling.
        label as com.google.android.libraries.navigation.internal.ph.o
    }
}
