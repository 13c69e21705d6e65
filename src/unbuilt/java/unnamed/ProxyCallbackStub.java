/*
 * Client-side binder proxy for AdLoadCallback. Each call packs its arguments into a parcel
 * obtained from zzcZ and passes it to zzdb with a numeric code: 1 for success with no arguments,
 * and 2 for failure carrying the AdError.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbeu;
import com.google.android.gms.internal.ads.zzbew;

public final class ProxyCallbackStub extends zzbeu implements AdLoadCallback {
    @Override // unnamed.AdLoadCallback
    public final void onFailure(AdError adError) throws RemoteException {
        Parcel parcel = zzcZ();
        zzbew.zzc(parcel, adError);
        zzdb(2, parcel);
    }

    @Override // unnamed.AdLoadCallback
    public final void onSuccess() throws RemoteException {
        zzdb(1, zzcZ());
    }

    public ProxyCallbackStub(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
