/*
 * Exposes two of the three MarkerAccessibilityValues flags as static methods over the public
 * shared instance. The explicitly selectable flag is reached only through instance.get().
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.common.InstanceSupplier;
import com.google.android.libraries.navigation.internal.common.ValueSupplier;

/**
 * Holds the shared {@link MarkerAccessibilityValues} supplier and exposes static accessors for its
 * flags.
 */
public final class MarkerAccessibilityFlags implements ValueSupplier {

  /**
   * Static accessors read through this object. Another MarkerAccessibilityFlags gets its own impl
   * object, but that impl reads the same static fields, so the values match.
   */
  public static final MarkerAccessibilityFlags instance = new MarkerAccessibilityFlags();

  private final ValueSupplier delegate;

  public MarkerAccessibilityFlags() {
    final MarkerAccessibilityFlagsImpl impl = new MarkerAccessibilityFlagsImpl();
    this.delegate = new InstanceSupplier(impl);
  }

  public static boolean isContentDescriptionEnabled() {
    return instance.get().isContentDescriptionEnabled();
  }

  public static boolean isLegacyMarkerBehaviorEnabled() {
    return instance.get().isLegacyMarkerBehaviorEnabled();
  }

  @Override
  public MarkerAccessibilityValues get() {
    return (MarkerAccessibilityValues) ((InstanceSupplier) this.delegate).instance;
  }
}
