/*
 * Binder proxy for three Bundle callbacks. Each callback writes its bundle with zzbew.zzc into the
 * parcel from zzcZ and passes that parcel to zzdb with its own code: 1 for shown, 2 for dismissed,
 * 3 for error.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbeu;
import com.google.android.gms.internal.ads.zzbew;

public final class AdCallbackProxy extends zzbeu implements HsdpServiceCallback {
	
	public AdCallbackProxy(final IBinder binder, final String descriptor) {
		super(binder, descriptor);
	}
	
	@Override
	public final void onDismissed(final Bundle bundle) throws RemoteException {
		Parcel obtainAndWriteInterfaceToken = this.zzcZ();
		zzbew.zzc(obtainAndWriteInterfaceToken, bundle);
		// The integer passed to zzdb is all that tells the three callbacks apart, so the codes
		// must stay distinct.
		this.zzdb(2, obtainAndWriteInterfaceToken);
	}
	
	@Override
	public final void onError(final Bundle bundle) throws RemoteException {
		Parcel obtainAndWriteInterfaceToken = this.zzcZ();
		zzbew.zzc(obtainAndWriteInterfaceToken, bundle);
		this.zzdb(3, obtainAndWriteInterfaceToken);
	}
	
	@Override
	public final void onShown(final Bundle bundle) throws RemoteException {
		Parcel obtainAndWriteInterfaceToken = this.zzcZ();
		zzbew.zzc(obtainAndWriteInterfaceToken, bundle);
		this.zzdb(1, obtainAndWriteInterfaceToken);
	}
	
}
