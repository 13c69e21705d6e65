/*
 * Creates three boolean flags from FlagConfig.registry as public static fields when the class
 * initializes. Each method casts and unboxes the current value of one of them.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.flagconfig.FlagConfig;
import com.google.android.libraries.navigation.internal.flagstore.FlagValue;

/** Flag-backed implementation of {@link MarkerAccessibilityValues}. */
public final class MarkerAccessibilityFlagsImpl implements MarkerAccessibilityValues {

  @Deprecated
  public static final FlagValue contentDescriptionEnabledFlag =
      FlagConfig.registry.createBooleanFlag("MarkerAccessibility__content_description_enabled", true);

  /**
   * The flag string says explicitly_set_markers_as_selectable while the field and method use other
   * wording. Renaming the field or method does not change the string passed to the registry.
   */
  @Deprecated
  public static final FlagValue explicitlySelectableMarkersFlag =
      FlagConfig.registry.createBooleanFlag(
          "MarkerAccessibility__explicitly_set_markers_as_selectable", false);

  /**
   * Named by a digit string rather than the MarkerAccessibility__ prefix. It is read through
   * isLegacyMarkerBehaviorEnabled, which MarkerAccessibilityFlags also exposes statically.
   */
  @Deprecated
  public static final FlagValue legacyMarkerBehaviorFlag =
      FlagConfig.registry.createBooleanFlag("45683012", false);

  @Override
  public boolean isContentDescriptionEnabled() {
    return (Boolean) contentDescriptionEnabledFlag.get();
  }

  @Override
  public boolean isExplicitlySelectableMarkersEnabled() {
    return (Boolean) explicitlySelectableMarkersFlag.get();
  }

  @Override
  public boolean isLegacyMarkerBehaviorEnabled() {
    return (Boolean) legacyMarkerBehaviorFlag.get();
  }
}
