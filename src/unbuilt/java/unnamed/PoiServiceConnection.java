/*
 * Service connection whose callbacks log connect and disconnect under the PoiEditorActivity tag,
 * only when kind is 0. Any other kind makes both callbacks do nothing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.talvofen.speedcam.PoiEditorActivity;

public final class PoiServiceConnection implements ServiceConnection {
   public final int kind;

   public PoiServiceConnection(int kind) {
      this.kind = kind;
   }

   private final void handleBound(ComponentName name, IBinder binder) {
   }

   private final void handleUnbound(ComponentName name) {
   }

   /**
    * The binder is not kept, so no service interface is obtained through this connection.
    */
   public final void onServiceConnected(ComponentName name, IBinder binder) {
      switch (this.kind) {
         case 0:
            int editorValue = PoiEditorActivity.r1;
            Log.d("PoiEditorActivity", "onServiceConnected");
      }
   }

   public final void onServiceDisconnected(ComponentName name) {
      switch (this.kind) {
         case 0:
            int editorValue = PoiEditorActivity.r1;
            Log.d("PoiEditorActivity", "onServiceDisconnected");
      }
   }
}
