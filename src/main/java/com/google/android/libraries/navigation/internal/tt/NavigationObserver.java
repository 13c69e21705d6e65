/*
 * Declares two no-argument callbacks, onStart and onStop, for implementers to handle.
 */
package com.google.android.libraries.navigation.internal.tt;

public interface NavigationObserver {
  void onStart();

  void onStop();
}
