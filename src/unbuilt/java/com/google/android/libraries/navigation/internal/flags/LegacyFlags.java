/*
 * Reads the single legacy flag through a private shared instance. verifyLegacyFlag looks the value
 * up and returns nothing.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.common.InstanceSupplier;
import com.google.android.libraries.navigation.internal.common.ValueSupplier;

/** Holds the shared {@link LegacyValues} supplier and exposes static accessors for its flags. */
public final class LegacyFlags implements ValueSupplier {

  /**
   * Private, so outside code reaches the flag only through verifyLegacyFlag or a separately built
   * LegacyFlags. Every such object reads the same static flag in LegacyFlagsImpl.
   */
  private static final LegacyFlags instance = new LegacyFlags();

  private final ValueSupplier delegate;

  public LegacyFlags() {
    final LegacyFlagsImpl impl = new LegacyFlagsImpl();
    this.delegate = new InstanceSupplier(impl);
  }

  public static void verifyLegacyFlag() {
    LegacyFlags.instance.get().isLegacyFlagEnabled();
  }

  @Override
  public LegacyValues get() {
    return (LegacyValues) ((InstanceSupplier) this.delegate).instance;
  }
}
