/*
 * Reads seven boolean styling flags, slots 0 through 6, from one static IndexedFlagCache over
 * FlagConfig.registry. Each is fetched by index and name, then cast and unboxed. All instances
 * share the cache, which is built when the class is first initialized.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.flagconfig.FlagConfig;
import com.google.android.libraries.navigation.internal.flagstore.IndexedFlagCache;

/** Flag-backed implementation of {@link ContextualStylingValues}. */
public final class ContextualStylingFlagsImpl implements ContextualStylingValues {

  /**
   * The 7 here matches the slots used, 0 through 6, with none left free between them.
   */
  private static final IndexedFlagCache flagFactory =
      new IndexedFlagCache(FlagConfig.registry, 7);

  @Override
  public boolean isEnableCustomHybridEnabled() {
    return (Boolean) flagFactory.getBooleanFlag(0, "ContextualStyling__enable_custom_hybrid", true).get();
  }

  @Override
  public boolean isEnableCustomNavigationEnabled() {
    return (Boolean) flagFactory.getBooleanFlag(1, "ContextualStyling__enable_custom_navigation", false).get();
  }

  @Override
  public boolean isEnableCustomNavigationLowLightEnabled() {
    return (Boolean) flagFactory.getBooleanFlag(2, "ContextualStyling__enable_custom_navigation_low_light", false).get();
  }

  @Override
  public boolean isEnableCustomTerrainVectorClientEnabled() {
    return (Boolean) flagFactory.getBooleanFlag(3, "ContextualStyling__enable_custom_terrain_vector_client", false).get();
  }

  @Override
  public boolean isEnableCustomTerrainVectorClientDarkEnabled() {
    // Slots 3 and 4 differ only by the _dark suffix in their names, so each index must stay tied
    // to its own string.
    return (Boolean) flagFactory.getBooleanFlag(4, "ContextualStyling__enable_custom_terrain_vector_client_dark",
                                      false).get();
  }

  @Override
  public boolean isLogConfiguredSdkMapVariantsEnabled() {
    return (Boolean) flagFactory.getBooleanFlag(5, "ContextualStyling__log_configured_sdk_map_variants", false).get();
  }

  @Override
  public boolean isLogHasCustomTilesFromMapIdConfigEnabled() {
    // Slot 6 is the last in use. Only slots 0 and 6 are paired with true; slots 1 to 5 are paired
    // with false.
    return (Boolean) flagFactory.getBooleanFlag(6, "ContextualStyling__log_has_custom_tiles_from_map_id_config",
                                      true).get();
  }
}
