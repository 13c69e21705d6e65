/*
 * Returns one boolean flag created from FlagConfig.registry when the class is first initialized.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.flagconfig.FlagConfig;
import com.google.android.libraries.navigation.internal.flagstore.FlagValue;

/** Flag-backed implementation of {@link MapCoreV3InitValues}. */
public final class MapCoreV3InitFlagsImpl implements MapCoreV3InitValues {

  @Deprecated
  public static final FlagValue mapCoreV3InitNavOnlyFlag =
      FlagConfig.registry.createBooleanFlag("MapCoreV3InitNavOnly__enabled", false);

  @Override
  public boolean isMapCoreV3InitNavOnlyEnabled() {
    // Unboxing throws NullPointerException if get() returns null, and the cast throws if it
    // returns a non-Boolean.
    return (Boolean) mapCoreV3InitNavOnlyFlag.get();
  }
}
