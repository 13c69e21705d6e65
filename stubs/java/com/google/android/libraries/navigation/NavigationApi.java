/*
 * Stand-in for the Google Navigation SDK's NavigationApi (the SDK is not served): hands out the one
 * Navigator of the application, on the main thread, as the SDK does once it is ready.
 */
package com.google.android.libraries.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class NavigationApi {
  private static Navigator navigator;

  private NavigationApi() {}

  public interface NavigatorListener {
    void onNavigatorReady(Navigator navigator);

    void onError(int errorCode);
  }

  public static void getNavigator(Activity activity, NavigatorListener listener) {
    Navigator ready = navigator(activity);
    new Handler(Looper.getMainLooper()).post(() -> listener.onNavigatorReady(ready));
  }

  static Navigator navigator(Context context) {
    // one per application: a host that makes a new application (each test) gets a new navigator
    if (navigator == null || navigator.context != context.getApplicationContext()) {
      navigator = new Navigator(context.getApplicationContext());
    }
    return navigator;
  }
}
