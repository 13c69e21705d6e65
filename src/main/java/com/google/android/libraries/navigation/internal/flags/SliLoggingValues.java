package com.google.android.libraries.navigation.internal.flags;

/**
 * Indicates an interface for accessing the flag values. This is implemented by the corresponding
 * "impl" classes.
 */
public interface SliLoggingValues {
  /**
   * Backed by SliLoggingFlagsImpl, which registers this flag with false.
   */
  boolean isDetailedStartupTimeLoggingEnabled();
}
