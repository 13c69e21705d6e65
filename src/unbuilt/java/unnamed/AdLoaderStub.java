/*
 * Binder stub for the IAdLoader descriptor. dispatchTransaction maps codes 1 to 5 onto the
 * abstract AdLoader methods, reads their arguments from input, and writes a no-exception marker,
 * then any result, into output.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbev;
import com.google.android.gms.internal.ads.zzbew;

public abstract class AdLoaderStub extends zzbev implements AdLoader {
	
	public AdLoaderStub() {
		super("com.google.android.gms.ads.internal.client.IAdLoader");
	}
	
	@Override
	public final boolean dispatchTransaction(
			final int code, final Parcel input, final Parcel output, final int flags ) throws RemoteException {
		// Arguments are read in the same order the sender wrote them; case 5 reads the request
		// parcel first, then the int count.
		switch( code ) {
			case 1: {
				final AdRequestParcel ad = (AdRequestParcel)zzbew.zzb( input, AdRequestParcel.CREATOR );
				zzbew.zzh( input );
				loadAd( ad );
				// writeNoException always comes before any result value, so the reader can check
				// for an exception first and then read the value.
				output.writeNoException();
				return true; 
			}
			case 2: {
				final String s = getLoaderName();
				output.writeNoException();
				output.writeString( s );
				return true;
			}
			case 3: {
				// The boolean travels as an int, 1 for true and 0 for false.
				final int b = isLoading() ? 1 : 0;
				output.writeNoException();
				// The value of this static read is not used.
				final int marker = zzbew.zza;
				output.writeInt( b );
				return true;
			}
			case 4: {
				final String s2 = getAdapterName();
				output.writeNoException();
				output.writeString( s2 );
				return true;
			}
			case 5: {
				final AdRequestParcel ad2 = (AdRequestParcel)zzbew.zzb( input, AdRequestParcel.CREATOR );
				final int in2 = input.readInt();
				zzbew.zzh( input );
				loadAds( ad2, in2 );
				output.writeNoException();
				return true;
			}
			default: {
				// Unknown codes return false, so this stub does not handle them.
				return false;
			}
		}
	}
}
