package com.google.android.libraries.navigation.internal.ts;

/** A callback that takes no arguments. */
public interface NoticeCallback {
  /**
   * It has no parameters or result, so an implementation must hold any state it needs.
   */
  void fire();
}
