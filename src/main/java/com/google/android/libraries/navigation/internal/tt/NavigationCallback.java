package com.google.android.libraries.navigation.internal.tt;

/** Interface defining observer methods. */
public interface NavigationCallback {
  /**
   * The pause and resume hooks receive no arguments and return nothing.
   */
  void onPause();

  void onResume();
}
