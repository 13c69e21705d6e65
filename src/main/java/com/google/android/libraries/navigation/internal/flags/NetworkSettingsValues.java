package com.google.android.libraries.navigation.internal.flags;

/**
 * Indicates an interface for accessing the flag values. This is implemented by the corresponding
 * "impl" classes.
 */
public interface NetworkSettingsValues {
  /**
   * Implemented by NetworkSettingsFlagsImpl on top of a string flag.
   */
  String getGmmServerAddress();
}
