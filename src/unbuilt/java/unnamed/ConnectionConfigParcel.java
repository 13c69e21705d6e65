/*
 * Parcelable holder for a version code and a ConnectionConfiguration. It is written as a
 * header-framed record with the int as field 2 and the configuration as field 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;

public final class ConnectionConfigParcel extends SafeParcelBase {
	public static final Parcelable.Creator<ConnectionConfigParcel> CREATOR = new SimpleParcelCreator(10);

	public final int versionCode;
	public final ConnectionConfiguration configuration;

	public ConnectionConfigParcel(final int versionCode, final ConnectionConfiguration configuration) {
		this.versionCode = versionCode;
		this.configuration = configuration;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		final int header = ParcelWriter.beginHeader(20293, parcel);
		// Field 2 gets a 4-byte size header, which matches the single int written next.
		ParcelWriter.writeSizeHeader(parcel, 2, 4);
		parcel.writeInt(this.versionCode);
		ParcelWriter.writeParcelable(parcel, 3, this.configuration, flags, false);
		// finishHeader takes the position from beginHeader, so any field must be written between
		// these two calls.
		ParcelWriter.finishHeader(header, parcel);
	}
}
