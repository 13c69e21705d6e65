/*
 * Exposes the data-driven styling flag as a static method over the public shared instance. The
 * advanced markers flag is reached only via instance.get().
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.common.InstanceSupplier;
import com.google.android.libraries.navigation.internal.common.ValueSupplier;

/** Holds the shared {@link NavSdkSupportValues} supplier and exposes static accessors for its flags. */
public final class NavSdkSupportFlags implements ValueSupplier {

  public static final NavSdkSupportFlags instance = new NavSdkSupportFlags();

  private final ValueSupplier delegate;

  public NavSdkSupportFlags() {
    final NavSdkSupportFlagsImpl impl = new NavSdkSupportFlagsImpl();
    this.delegate = new InstanceSupplier(impl);
  }

  public static boolean isDataDrivenStylingEnabled() {
    return instance.get().isDataDrivenStylingEnabled();
  }

  @Override
  public NavSdkSupportValues get() {
    // Returns the NavSdkSupportFlagsImpl from the constructor by casting delegate to
    // InstanceSupplier and reading its instance field.
    return (NavSdkSupportValues) ((InstanceSupplier) this.delegate).instance;
  }
}
