/*
 * Stand-in for the Google Navigation SDK's ListenableResultFuture (the SDK is not served): a result
 * known at once, handed to the listener on the main thread.
 */
package com.google.android.libraries.navigation;

import android.os.Handler;
import android.os.Looper;

public final class ListenableResultFuture<T> {
  private final T result;

  ListenableResultFuture(T result) {
    this.result = result;
  }

  public interface OnResultListener<T> {
    void onResult(T result);
  }

  public void setOnResultListener(OnResultListener<T> listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
  }
}
