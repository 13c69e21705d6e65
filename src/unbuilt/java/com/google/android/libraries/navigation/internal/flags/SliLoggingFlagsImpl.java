/*
 * Creates one boolean flag from FlagConfig.registry when the class first initializes and returns
 * its value on each call.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.flagconfig.FlagConfig;
import com.google.android.libraries.navigation.internal.flagstore.FlagValue;

/** Flag-backed implementation of {@link SliLoggingValues}. */
public final class SliLoggingFlagsImpl implements SliLoggingValues {

  @Deprecated
  public static final FlagValue detailedStartupTimeLoggingFlag =
      FlagConfig.registry.createBooleanFlag(
          "SliLogging__detailed_startup_time_logging_enabled", false);

  @Override
  public boolean isDetailedStartupTimeLoggingEnabled() {
    // The cast and unboxing throw if get() yields anything but a non-null Boolean.
    return (Boolean) detailedStartupTimeLoggingFlag.get();
  }
}
