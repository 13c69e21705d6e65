/*
 * Supplies the MapCoreV3InitValues implementation through a public shared instance. There are no
 * static accessors here, so callers read the flag via
 * instance.get().isMapCoreV3InitNavOnlyEnabled().
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.common.InstanceSupplier;
import com.google.android.libraries.navigation.internal.common.ValueSupplier;

/** Holds the shared {@link MapCoreV3InitValues} supplier. */
public final class MapCoreV3InitFlags implements ValueSupplier {

  public static final MapCoreV3InitFlags instance = new MapCoreV3InitFlags();

  private final ValueSupplier delegate;

  public MapCoreV3InitFlags() {
    final MapCoreV3InitFlagsImpl impl = new MapCoreV3InitFlagsImpl();
    this.delegate = new InstanceSupplier(impl);
  }

  @Override
  public MapCoreV3InitValues get() {
    // Relies on the constructor having stored an InstanceSupplier in the final delegate field.
    return (MapCoreV3InitValues) ((InstanceSupplier) this.delegate).instance;
  }
}
