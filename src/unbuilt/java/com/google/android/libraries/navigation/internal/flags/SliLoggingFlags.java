/*
 * Exposes the detailed startup time logging flag as a static method over a private shared
 * instance. That instance's get() returns the SliLoggingFlagsImpl built in the constructor.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.common.InstanceSupplier;
import com.google.android.libraries.navigation.internal.common.ValueSupplier;

/** Holds the shared {@link SliLoggingValues} supplier and exposes static accessors for its flags. */
public final class SliLoggingFlags implements ValueSupplier {

  private static final SliLoggingFlags instance = new SliLoggingFlags();

  private final ValueSupplier delegate;

  public SliLoggingFlags() {
    final SliLoggingFlagsImpl impl = new SliLoggingFlagsImpl();
    this.delegate = new InstanceSupplier(impl);
  }

  public static boolean isDetailedStartupTimeLoggingEnabled() {
    return instance.get().isDetailedStartupTimeLoggingEnabled();
  }

  @Override
  public SliLoggingValues get() {
    // Relies on delegate always holding an InstanceSupplier, which the constructor ensures as the
    // only writer of this final field.
    return (SliLoggingValues) ((InstanceSupplier) this.delegate).instance;
  }
}
