/*
 * Receiving side of IAdLoadCallback. dispatchTransaction maps code 1 to onAdLoaded, and code 2 to
 * onAdFailedToLoad with an AdLoadError read from the parcel; subclasses implement both callbacks.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbev;
import com.google.android.gms.internal.ads.zzbew;

public abstract class AdLoadCallbackStub extends zzbev implements AdLoadCallback {
    public AdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            onAdLoaded();
        } else {
            if (code != 2) {
                // Any code other than 1 or 2 returns false and writes no reply, which leaves the
                // transaction unhandled.
                return false;
            }
            AdLoadError adLoadError = (AdLoadError) zzbew.zzb(data, AdLoadError.CREATOR);
            zzbew.zzh(data);
            onAdFailedToLoad(adLoadError);
        }
        reply.writeNoException();
        return true;
    }
}
