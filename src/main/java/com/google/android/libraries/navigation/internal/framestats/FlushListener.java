/*
 * Callback the tracker runs after each nonempty one-second interval is flushed.
 */
package com.google.android.libraries.navigation.internal.framestats;

public interface FlushListener {
    void onFlush();
}
