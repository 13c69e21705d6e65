/* Stand-in for Places SDK 4's Places (only 6.x is served, without this API): keeps the key. */
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
  private static String apiKey;

  private Places() {}

  public static boolean isInitialized() {
    return apiKey != null;
  }

  public static void initialize(Context context, String apiKey) {
    Places.apiKey = apiKey;
  }
}
