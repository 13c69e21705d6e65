/*
 * Static helpers over Android APIs: the music stream's minimum volume, a display cutout's bottom
 * safe inset, and a window's display-cutout layout mode.
 */
package unnamed;

import android.media.AudioManager;
import android.view.DisplayCutout;
import android.view.WindowManager;

public abstract class DisplayCompat {

    public static int getMinVolume(AudioManager manager) {
      return manager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

    public static void readSafeInsetBottom(DisplayCutout cutout) {
      cutout.getSafeInsetBottom();
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams windowParams, int mode) {
      windowParams.layoutInDisplayCutoutMode = mode;
    }
}
