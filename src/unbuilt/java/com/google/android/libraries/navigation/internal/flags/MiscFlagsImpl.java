/*
 * Creates one boolean flag from FlagConfig.registry at class initialization and returns its value
 * on each call.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.flagconfig.FlagConfig;
import com.google.android.libraries.navigation.internal.flagstore.FlagValue;

/** Flag-backed implementation of {@link MiscFlagsValues}. */
public final class MiscFlagsImpl implements MiscFlagsValues {

  @Deprecated
  public static final FlagValue miscFlag =
      FlagConfig.registry.createBooleanFlag("45719940", false);

  @Override
  public boolean isMiscFlagEnabled() {
    // The cast and unboxing throw if get() yields anything but a non-null Boolean.
    return (Boolean) miscFlag.get();
  }
}
