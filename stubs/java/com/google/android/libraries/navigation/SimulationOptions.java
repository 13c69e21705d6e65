/* Stand-in for the Google Navigation SDK's SimulationOptions (the SDK is not served). */
package com.google.android.libraries.navigation;

public final class SimulationOptions {
  float speedMultiplier = 1f;

  public SimulationOptions speedMultiplier(float speedMultiplier) {
    this.speedMultiplier = speedMultiplier;
    return this;
  }
}
