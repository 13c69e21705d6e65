package com.google.android.libraries.navigation.internal.flags;

/**
 * Indicates an interface for accessing the flag values. This is implemented by the corresponding
 * "impl" classes.
 */
public interface MapCoreV3InitValues {
  /**
   * Backed by MapCoreV3InitFlagsImpl, which registers it with false.
   */
  boolean isMapCoreV3InitNavOnlyEnabled();
}
