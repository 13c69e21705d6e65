package com.google.android.libraries.navigation.internal.directions;

import com.google.android.libraries.navigation.internal.acf.h;
import com.google.android.libraries.navigation.internal.threading.ThreadType;

import java.time.Duration;
import java.util.concurrent.Future;

/**
 * A runnable that checks whether the Future loading routes is done, and if not, logs that it
 * timed out.
 */
final class FutureTimeoutChecker implements Runnable {
  private final Future<?> future;
  private final Exception exception;

  public FutureTimeoutChecker(Future<?> future, Exception exception) {
    this.future = future;
    this.exception = exception;
  }

  @Override
  public final void run() {
    // Reading the static field makes sure DirectionsOverlayManager is initialized.
    Duration timeout = DirectionsOverlayManager.TIMEOUT;
    // This must run on a background thread, and the thread is checked before the future is
    // inspected.
    ThreadType.BACKGROUND.checkOnThread();
    // This only logs: the future is neither cancelled nor waited on, so a slow load keeps running.
    if (!future.isDone()) {
      ((h) com.google.android.libraries.navigation.internal.acf.j.b_2.H(46))
          .t("Future timed out.");
    }
  }
}
