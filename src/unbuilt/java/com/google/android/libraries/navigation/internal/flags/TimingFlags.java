/*
 * Exposes the long timing value as a static method over the public shared instance, whose get()
 * returns the TimingFlagsImpl built in the constructor. The two boolean timing flags are reached
 * through instance.get().
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.common.InstanceSupplier;
import com.google.android.libraries.navigation.internal.common.ValueSupplier;

/** Holds the shared {@link TimingValues} supplier and exposes static accessors for its flags. */
public final class TimingFlags implements ValueSupplier {

  public static final TimingFlags instance = new TimingFlags();

  private final ValueSupplier delegate;

  public TimingFlags() {
    final TimingFlagsImpl impl = new TimingFlagsImpl();
    this.delegate = new InstanceSupplier(impl);
  }

  public static long getTimingValue() {
    return instance.get().getTimingValue();
  }

  @Override
  public TimingValues get() {
    // Valid only because the constructor always wraps the impl in an InstanceSupplier; any other
    // delegate would make this cast throw.
    return (TimingValues) ((InstanceSupplier) this.delegate).instance;
  }
}
