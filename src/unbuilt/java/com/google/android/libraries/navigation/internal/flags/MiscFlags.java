/*
 * Exposes the single misc flag through a private shared instance, whose get() returns the
 * MiscFlagsImpl built in the constructor.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.common.InstanceSupplier;
import com.google.android.libraries.navigation.internal.common.ValueSupplier;

/** Holds the shared {@link MiscFlagsValues} supplier and exposes static accessors for its flags. */
public final class MiscFlags implements ValueSupplier {

  private static final MiscFlags instance = new MiscFlags();

  private final ValueSupplier delegate;

  public MiscFlags() {
    final MiscFlagsImpl impl = new MiscFlagsImpl();
    this.delegate = new InstanceSupplier(impl);
  }

  public static boolean isMiscFlagEnabled() {
    return instance.get().isMiscFlagEnabled();
  }

  @Override
  public MiscFlagsValues get() {
    // The cast to InstanceSupplier holds because delegate is final and only the constructor sets
    // it.
    return (MiscFlagsValues) ((InstanceSupplier) this.delegate).instance;
  }
}
