package com.google.android.libraries.navigation.internal.legend;

/**
 * Supplies the value held in the {@code d} field of the wrapped source.
 */
final class StyleSourceSupplier implements com.google.android.libraries.navigation.internal.akh.a {
  private final com.google.android.libraries.navigation.internal.pj.h source;

  public StyleSourceSupplier(com.google.android.libraries.navigation.internal.pj.h source) {
    this.source = source;
  }

  @Override
  public final Object a() {
    // source.d is read on every call, so later changes to it show; nothing is cached.
    return this.source.d;
  }

}
