/*
 * Binder stub for a callback with three events: shown, dismissed and error. asInterface turns an
 * IBinder into a HsdpServiceCallback. It returns the local object when the binder belongs to this
 * process and otherwise wraps the binder in an AdCallbackProxy. dispatchTransaction maps codes 1,
 * 2 and 3 to onShown, onDismissed and onError, each called with a Bundle read from the incoming
 * parcel. It writes a no-exception reply after the callback returns.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbev;
import com.google.android.gms.internal.ads.zzbew;

public abstract class HsdpServiceCallbackStub extends zzbev implements HsdpServiceCallback {
    public static HsdpServiceCallback asInterface(IBinder iBinder) {
        // A null binder gives a null callback rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.hsdp.IHsdpServiceCallback");
        // A binder from the same process returns its own interface object, so calls skip parcel
        // marshalling.
        if (queryLocalInterface instanceof HsdpServiceCallback) {
            return (HsdpServiceCallback) queryLocalInterface;
        }
        return new AdCallbackProxy(iBinder, "com.google.android.gms.ads.internal.client.hsdp.IHsdpServiceCallback");
    }

    public HsdpServiceCallbackStub(String str) {
        super(str);
    }

    @Override // com.google.android.gms.internal.ads.zzbev
    public boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i == 1) {
            Bundle bundle = (Bundle) zzbew.zzb(parcel, Bundle.CREATOR);
            zzbew.zzh(parcel);
            onShown(bundle);
        } else if (i == 2) {
            Bundle bundle2 = (Bundle) zzbew.zzb(parcel, Bundle.CREATOR);
            zzbew.zzh(parcel);
            onDismissed(bundle2);
        } else if (i != 3) {
            // Any other code returns false without writing a reply, which marks the transaction as
            // not handled here.
            return false;
        } else {
            Bundle bundle3 = (Bundle) zzbew.zzb(parcel, Bundle.CREATOR);
            zzbew.zzh(parcel);
            onError(bundle3);
        }
        // Reached only after the callback returns normally, so a callback that throws leaves no
        // success reply.
        parcel2.writeNoException();
        return true;
    }
}
