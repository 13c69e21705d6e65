/*
 * Binder stub for IOnPaidEventListener whose own onPaidEvent does nothing and whose isEnabled
 * always returns true. asInterface returns null for a null binder. If the binder's local interface
 * is an OnPaidEventListener, asInterface returns it directly; otherwise it wraps the binder in
 * OnPaidEventProxy. dispatchTransaction handles codes 1 and 2 and reports any other code as
 * unhandled.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzbev;
import com.google.android.gms.internal.ads.zzbew;

public final class OnPaidEventListenerStub extends zzbev implements OnPaidEventListener {
    public OnPaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    public static OnPaidEventListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        if (queryLocalInterface instanceof OnPaidEventListener) {
            return (OnPaidEventListener) queryLocalInterface;
        }
        return new OnPaidEventProxy(binder);
    }

    @Override
    public final void onPaidEvent(PaidEventData paidEventData) {
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 reads a PaidEventData and then calls zzbew.zzh on the remaining data before
        // writing a success reply.
        if (code == 1) {
            PaidEventData paidEventData = (PaidEventData) zzbew.zzb(data, PaidEventData.CREATOR);
            zzbew.zzh(data);
            reply.writeNoException();
        } else if (code != 2) {
            // Codes other than 1 and 2 return false without writing any reply.
            return false;
        } else {
            reply.writeNoException();
            int writeFlag = zzbew.zza;
            reply.writeInt(1);
        }
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
