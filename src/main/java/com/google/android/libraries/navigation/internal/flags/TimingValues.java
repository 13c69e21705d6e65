package com.google.android.libraries.navigation.internal.flags;

/**
 * Indicates an interface for accessing the flag values. This is implemented by the corresponding
 * "impl" classes.
 */
public interface TimingValues {

  boolean isTimingFeatureEnabled();

  /**
   * This is the only member TimingFlags exposes through a static accessor.
   */
  long getTimingValue();

  boolean isTimingFallbackEnabled();
}
