package com.google.android.libraries.navigation.internal.flags;

/**
 * Indicates an interface for accessing the legacy flag values. This is implemented by the
 * corresponding "impl" classes.
 */
public interface LegacyValues {
  /**
   * Backed by LegacyFlagsImpl; LegacyFlags.verifyLegacyFlag ignores the result.
   */
  boolean isLegacyFlagEnabled();
}
