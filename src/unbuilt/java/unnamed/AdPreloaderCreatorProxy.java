/*
 * Wraps an IBinder by passing it, together with the IAdPreloaderCreator descriptor string, to the
 * zzbeu constructor.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzbeu;

public final class AdPreloaderCreatorProxy extends zzbeu {

   public AdPreloaderCreatorProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IAdPreloaderCreator");
   }
}
