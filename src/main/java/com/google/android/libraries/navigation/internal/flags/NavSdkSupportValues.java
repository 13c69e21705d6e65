package com.google.android.libraries.navigation.internal.flags;

/**
 * Indicates an interface for accessing the flag values. This is implemented by the corresponding
 * "impl" classes.
 */
public interface NavSdkSupportValues {
  /**
   * NavSdkSupportFlags does not expose this statically; use its get().
   */
  boolean isAdvancedMarkersEnabled();

  boolean isDataDrivenStylingEnabled();
}
