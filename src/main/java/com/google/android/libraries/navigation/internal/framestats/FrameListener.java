/*
 * Callback the tracker runs once for each frame that misses refresh intervals.
 */
package com.google.android.libraries.navigation.internal.framestats;

public interface FrameListener {
    void onFrame();
}
