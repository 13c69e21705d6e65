/*
 * Creates two boolean flags from FlagConfig.registry as public static fields at class
 * initialization. Each method casts and unboxes the current value of one flag.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.flagconfig.FlagConfig;
import com.google.android.libraries.navigation.internal.flagstore.FlagValue;

/** Flag-backed implementation of {@link NavSdkSupportValues}. */
public final class NavSdkSupportFlagsImpl implements NavSdkSupportValues {

  @Deprecated
  public static final FlagValue advancedMarkersFlag =
      FlagConfig.registry.createBooleanFlag("NavSdkSupport__advanced_markers_enabled", false);

  /**
   * Any code can read this public field directly as well as through the method below. Both routes
   * see the same FlagValue, since the field is static and final.
   */
  @Deprecated
  public static final FlagValue dataDrivenStylingFlag =
      FlagConfig.registry.createBooleanFlag("NavSdkSupport__data_driven_styling_enabled", false);

  @Override
  public boolean isAdvancedMarkersEnabled() {
    return (Boolean) advancedMarkersFlag.get();
  }

  @Override
  public boolean isDataDrivenStylingEnabled() {
    return (Boolean) dataDrivenStylingFlag.get();
  }
}
