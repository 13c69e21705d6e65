/*
 * Creates two boolean flags from FlagConfig.registry as public static fields at class
 * initialization and returns their current values. One is named by a digit string, the other by a
 * prefixed name.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.flagconfig.FlagConfig;
import com.google.android.libraries.navigation.internal.flagstore.FlagValue;

/** Flag-backed implementation of {@link MapCapabilitiesValues}. */
public final class MapCapabilitiesFlagsImpl implements MapCapabilitiesValues {

  /**
   * Public and static, so code can read this FlagValue directly instead of going through
   * MapCapabilitiesValues. Both paths read the same object.
   */
  @Deprecated
  public static final FlagValue primaryMapCapabilitiesFlag =
      FlagConfig.registry.createBooleanFlag("45688989", true);

  @Deprecated
  public static final FlagValue metadataLoggingFlag =
      FlagConfig.registry.createBooleanFlag("MapCapabilitiesGating__metadata_logging_enabled", true);

  @Override
  public boolean isMapCapabilitiesPrimaryEnabled() {
    return (Boolean) primaryMapCapabilitiesFlag.get();
  }

  @Override
  public boolean isMapCapabilitiesMetadataLoggingEnabled() {
    return (Boolean) metadataLoggingFlag.get();
  }
}
