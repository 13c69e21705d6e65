package com.google.android.libraries.navigation.internal.flags;

/**
 * Indicates an interface for accessing the flag values. This is implemented by the corresponding
 * "impl" classes.
 */
public interface MapCapabilitiesValues {
  /**
   * Both members are backed by flags that default to true.
   */
  boolean isMapCapabilitiesPrimaryEnabled();

  boolean isMapCapabilitiesMetadataLoggingEnabled();
}
