/*
 * Binder that lets bound clients set the detector service's ready flag by writing its fields
 * directly.
 */
package unnamed;

import android.os.Binder;
import android.util.Log;

import com.talvofen.speedcam.service.SpeedCamDetectorService;

public final class NavigationModeBinder extends Binder {
  public final SpeedCamDetectorService service;

  public NavigationModeBinder(SpeedCamDetectorService service) {
    this.service = service;
  }

  public final void setNavigationMode(Boolean isReady) {
    Log.d("DETECTOR", "setNavigationMode " + isReady);
    // Unboxing makes a null argument throw here.
    boolean navigationMode = isReady;
    SpeedCamDetectorService service = this.service;
    service.isReady = navigationMode;
    // Entering ready mode clears the pending update and drops any queued overlay runnable; leaving
    // it touches neither.
    if (isReady) {
      service.hasPendingUpdate = false;
      service.handler.removeCallbacks(service.overlayRunnable);
    }
  }
}
