/*
 * Creates root spans by delegating to TraceManager.createRootSpan with true; the factory itself
 * carries no state.
 */
package com.google.android.libraries.navigation.internal.tracing;

public final class TraceRootFactory {
    public static final TraceSpan createRoot() {
        return TraceManager.createRootSpan(true);
    }
}
