/* Stand-in for the Google Navigation SDK's ArrivalEvent (the SDK is not served). */
package com.google.android.libraries.navigation;

public final class ArrivalEvent {
  private final boolean finalDestination;

  ArrivalEvent(boolean finalDestination) {
    this.finalDestination = finalDestination;
  }

  public boolean isFinalDestination() {
    return finalDestination;
  }
}
