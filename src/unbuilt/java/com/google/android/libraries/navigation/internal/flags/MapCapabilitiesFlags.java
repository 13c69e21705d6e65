/*
 * Exposes both MapCapabilitiesValues flags as static methods. They read through a private shared
 * instance, whose get() returns the MapCapabilitiesFlagsImpl created in the constructor.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.common.InstanceSupplier;
import com.google.android.libraries.navigation.internal.common.ValueSupplier;

/**
 * Holds the shared {@link MapCapabilitiesValues} supplier and exposes static accessors for its
 * flags.
 */
public final class MapCapabilitiesFlags implements ValueSupplier {

  /**
   * Built at class initialization, which also initializes MapCapabilitiesFlagsImpl and creates its
   * two flags from FlagConfig.registry.
   */
  private static final MapCapabilitiesFlags instance = new MapCapabilitiesFlags();

  private final ValueSupplier delegate;

  public MapCapabilitiesFlags() {
    final MapCapabilitiesFlagsImpl impl = new MapCapabilitiesFlagsImpl();
    this.delegate = new InstanceSupplier(impl);
  }

  public static boolean isMapCapabilitiesMetadataLoggingEnabled() {
    return instance.get().isMapCapabilitiesMetadataLoggingEnabled();
  }

  public static boolean isMapCapabilitiesPrimaryEnabled() {
    return instance.get().isMapCapabilitiesPrimaryEnabled();
  }

  @Override
  public MapCapabilitiesValues get() {
    // Throws ClassCastException if delegate ever holds something other than an InstanceSupplier.
    return (MapCapabilitiesValues) ((InstanceSupplier) this.delegate).instance;
  }
}
