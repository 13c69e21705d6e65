/*
 * Single-method callback interface with a no-argument onTrace hook.
 */
package com.google.android.libraries.navigation.internal.tracing;

public interface TraceCallback {
    void onTrace();
}
