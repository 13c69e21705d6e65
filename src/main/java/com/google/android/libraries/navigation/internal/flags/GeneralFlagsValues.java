package com.google.android.libraries.navigation.internal.flags;

/**
 * Indicates an interface for accessing the general flag values. This is implemented by the
 * corresponding "impl" classes.
 */
public interface GeneralFlagsValues {
  boolean isPrimaryGeneralFlagEnabled();

  String getGeneralStringFlag();

  /**
   * The only member exposed statically, through GeneralFlags.isSecondaryGeneralFlagEnabled.
   */
  boolean isSecondaryGeneralFlagEnabled();

  boolean isTertiaryGeneralFlagEnabled();
}
