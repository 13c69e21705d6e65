/*
 * Holds the start and end instants of one report window.
 */
package com.google.android.libraries.navigation.internal.framestats;

import java.time.Instant;

final class FrameWindow {
    Instant startTime;
    Instant endTime;

    public final boolean isExpired(){
        throw null;
    }
}
