/*
 * Holds one boolean flag, created from FlagConfig.registry when the class initializes, and returns
 * its value on each call.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.flagconfig.FlagConfig;
import com.google.android.libraries.navigation.internal.flagstore.FlagValue;

/** Flag-backed implementation of {@link LegacyValues}. */
public final class LegacyFlagsImpl implements LegacyValues {

  @Deprecated
  public static final FlagValue legacyFlag =
      FlagConfig.registry.createBooleanFlag("45686209", false);

  @Override
  public boolean isLegacyFlagEnabled() {
    // The cast and unboxing throw if get() yields anything but a non-null Boolean.
    return (Boolean) legacyFlag.get();
  }
}
