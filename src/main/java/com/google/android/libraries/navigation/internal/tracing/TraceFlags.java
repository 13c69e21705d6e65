/*
 * Holds a default level of 1 and reports tracing as off: isEnabled always returns false.
 */
package com.google.android.libraries.navigation.internal.tracing;

final class TraceFlags {
    static final int DEFAULT_LEVEL = 1;

    public static boolean isEnabled() {
        return false;
    }
}
