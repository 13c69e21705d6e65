/*
 * Exposes only the secondary general flag as a static accessor. The primary, tertiary and string
 * flags of GeneralFlagsValues are reached through instance.get().
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.common.InstanceSupplier;
import com.google.android.libraries.navigation.internal.common.ValueSupplier;

/** Holds the shared {@link GeneralFlagsValues} supplier and exposes static accessors for its flags. */
public final class GeneralFlags implements ValueSupplier {

  public static final GeneralFlags instance = new GeneralFlags();

  private final ValueSupplier delegate;

  public GeneralFlags() {
    final GeneralFlagsImpl impl = new GeneralFlagsImpl();
    this.delegate = new InstanceSupplier(impl);
  }

  public static boolean isSecondaryGeneralFlagEnabled() {
    return instance.get().isSecondaryGeneralFlagEnabled();
  }

  @Override
  public GeneralFlagsValues get() {
    // Returns the GeneralFlagsImpl built in the constructor by casting delegate to
    // InstanceSupplier and reading its instance field.
    return (GeneralFlagsValues) ((InstanceSupplier) this.delegate).instance;
  }
}
