package com.google.android.libraries.navigation.internal.featureflags;

/**
 * Contract for one no-argument, no-result action, implemented by VoidFlag45632231Impl.
 */
public interface VoidFlag45632231 {
    void run();
}
