/*
 * Client-side binder proxy for the interface named in the constructor. createAdPreloader writes
 * the string and then the two wrappers into a parcel and sends it as transaction code 1, so the
 * receiving side must read them in that order.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbeu;
import com.google.android.gms.internal.ads.zzbew;

public final class OutOfContextTesterProxy extends zzbeu implements AdPreloaderCreator {
    public OutOfContextTesterProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOutOfContextTester");
    }

    @Override
    public final void createAdPreloader(final String s, final RemoteObjectWrapper wrapper, final RemoteObjectWrapper wrapper2) throws RemoteException {
        final Parcel parcel = this.zzcZ();
        parcel.writeString(s);
        zzbew.zze(parcel, wrapper);
        zzbew.zze(parcel, wrapper2);
        this.zzdb(1, parcel);
    }
}
