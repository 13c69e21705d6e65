/*
 * Exposes the server address string flag as a static method. It reads through a private shared
 * instance, whose get() returns the NetworkSettingsFlagsImpl built in the constructor.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.common.InstanceSupplier;
import com.google.android.libraries.navigation.internal.common.ValueSupplier;

/**
 * Holds the shared {@link NetworkSettingsValues} supplier and exposes static accessors for its
 * flags.
 */
public final class NetworkSettingsFlags implements ValueSupplier {

  private static final NetworkSettingsFlags instance = new NetworkSettingsFlags();

  private final ValueSupplier delegate;

  public NetworkSettingsFlags() {
    final NetworkSettingsFlagsImpl impl = new NetworkSettingsFlagsImpl();
    this.delegate = new InstanceSupplier(impl);
  }

  /**
   * Returns the String exactly as NetworkSettingsFlagsImpl gives it, with no check here for null
   * or empty.
   */
  public static String getGmmServerAddress() {
    return instance.get().getGmmServerAddress();
  }

  @Override
  public NetworkSettingsValues get() {
    return (NetworkSettingsValues) ((InstanceSupplier) this.delegate).instance;
  }
}
