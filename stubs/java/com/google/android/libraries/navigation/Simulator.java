/* Stand-in for the Google Navigation SDK's Simulator (the SDK is not served). */
package com.google.android.libraries.navigation;

public final class Simulator {
  private final Navigator navigator;

  Simulator(Navigator navigator) {
    this.navigator = navigator;
  }

  /** From now on the position moves along the route instead of following the device. */
  public void simulateLocationsAlongExistingRoute(SimulationOptions options) {
    navigator.speedMultiplier = options.speedMultiplier;
  }
}
