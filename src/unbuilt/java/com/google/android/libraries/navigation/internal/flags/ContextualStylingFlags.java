/*
 * Exposes one static accessor, for slot 5 of ContextualStylingFlagsImpl, through the shared
 * instance. The other six flags are reached only by calling instance.get() and the
 * ContextualStylingValues methods.
 */
package com.google.android.libraries.navigation.internal.flags;

import com.google.android.libraries.navigation.internal.common.InstanceSupplier;
import com.google.android.libraries.navigation.internal.common.ValueSupplier;

/**
 * Holds the shared {@link ContextualStylingValues} supplier and exposes static accessors for its
 * flags.
 */
public final class ContextualStylingFlags implements ValueSupplier {

  public static final ContextualStylingFlags instance = new ContextualStylingFlags();

  private final ValueSupplier delegate;

  public ContextualStylingFlags() {
    final ContextualStylingFlagsImpl impl = new ContextualStylingFlagsImpl();
    this.delegate = new InstanceSupplier(impl);
  }

  public static boolean isLogConfiguredSdkMapVariantsEnabled() {
    return instance.get().isLogConfiguredSdkMapVariantsEnabled();
  }

  @Override
  public ContextualStylingValues get() {
    // Valid only while delegate holds an InstanceSupplier, as the constructor ensures; anything
    // else makes the cast throw ClassCastException.
    return (ContextualStylingValues) ((InstanceSupplier) this.delegate).instance;
  }
}
