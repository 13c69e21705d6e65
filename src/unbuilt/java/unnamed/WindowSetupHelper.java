/*
 * Window callback wrapper whose applyWindowChanges passes the wrapped window to
 * WindowUtils.updateWindow.
 */
package unnamed;

import android.view.Window;

public final class WindowSetupHelper extends WindowCallbackBase {
   public WindowSetupHelper(Window window, TypedWrapper captureInfo) {
      super(window, captureInfo);
   }

   @Override
   public void applyWindowChanges() {
      WindowUtils.updateWindow(this.window);
   }
}
