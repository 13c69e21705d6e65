/* Stand-in for the Google Navigation SDK's RoutingOptions (the SDK is not served). */
package com.google.android.libraries.navigation;

public final class RoutingOptions {
  int travelMode = TravelMode.DRIVING;

  public RoutingOptions travelMode(int travelMode) {
    this.travelMode = travelMode;
    return this;
  }

  /** Travel modes; the stand-in's simulated speed depends on it. */
  public static final class TravelMode {
    public static final int DRIVING = 0;
    public static final int BICYCLING = 1;

    private TravelMode() {}
  }
}
