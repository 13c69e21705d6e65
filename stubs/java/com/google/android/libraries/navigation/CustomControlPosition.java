/* Stand-in for the Google Navigation SDK's CustomControlPosition (the SDK is not served). */
package com.google.android.libraries.navigation;

public enum CustomControlPosition {
  BOTTOM_END_BELOW
}
