package com.google.android.libraries.navigation.internal.flags;

/**
 * Indicates an interface for accessing the flag values. This is implemented by the corresponding
 * "impl" classes.
 */
public interface MarkerAccessibilityValues {
  boolean isContentDescriptionEnabled();

  /**
   * MarkerAccessibilityFlags has no static accessor for this; call get() instead.
   */
  boolean isExplicitlySelectableMarkersEnabled();

  boolean isLegacyMarkerBehaviorEnabled();
}
