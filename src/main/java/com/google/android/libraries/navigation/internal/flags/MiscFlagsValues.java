package com.google.android.libraries.navigation.internal.flags;

/**
 * Indicates an interface for accessing the flag values. This is implemented by the corresponding
 * "impl" classes.
 */
public interface MiscFlagsValues {
  /**
   * Backed by MiscFlagsImpl, which registers the flag with false.
   */
  boolean isMiscFlagEnabled();
}
