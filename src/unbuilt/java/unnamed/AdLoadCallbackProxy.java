/*
 * Calling side of a binder callback: onResult writes the AdLoadError into the parcel from zzcZ
 * through zzbew.zzc, then passes that parcel to zzdb with code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbeu;
import com.google.android.gms.internal.ads.zzbew;

public final class AdLoadCallbackProxy extends zzbeu implements ResultCallback2 {
    public AdLoadCallbackProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final void onResult(AdLoadError adLoadError) throws RemoteException {
        Parcel parcel = zzcZ();
        zzbew.zzc(parcel, adLoadError);
        zzdb(1, parcel);
    }
}
