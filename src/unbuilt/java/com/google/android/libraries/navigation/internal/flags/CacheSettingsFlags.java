/*
 * Wraps a CacheSettingsFlagsImpl in an InstanceSupplier and exposes one static method. That method
 * reads slot 1 of the impl's cache through the shared instance and discards the value.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.common.InstanceSupplier;
import com.google.android.libraries.navigation.internal.common.ValueSupplier;

/** Holds the shared {@link CacheSettingsValues} supplier and exposes static accessors for its flags. */
public final class CacheSettingsFlags implements ValueSupplier {

  public static final CacheSettingsFlags instance = new CacheSettingsFlags();

  private final ValueSupplier delegate;

  public CacheSettingsFlags() {
    final CacheSettingsFlagsImpl impl = new CacheSettingsFlagsImpl();
    this.delegate = new InstanceSupplier(impl);
  }

  public static void verifyCacheSettingSlot1() {
    instance.get().isCacheSettingSlot1Enabled();
  }

  @Override
  public CacheSettingsValues get() {
    // Casts delegate back to InstanceSupplier, which the constructor always stores, and returns
    // its instance field as CacheSettingsValues.
    return (CacheSettingsValues) ((InstanceSupplier) this.delegate).instance;
  }
}
