/*
 * Holds one sample's start and end instants and its dropped-frame count.
 */
package com.google.android.libraries.navigation.internal.framestats;

import java.time.Instant;

public final class FrameSample {
    public Instant startTime;
    public Instant endTime;
    public int droppedFrames;
}
