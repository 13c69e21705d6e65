/*
 * Parcelable pair of ints, written as a header-framed record with first as field 2 and second as
 * field 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntPair extends SafeParcelBase {
	public static final Parcelable.Creator<IntPair> CREATOR = new MultiParcelCreator(21);

	public final int first;
	public final int second;

	public IntPair(final int a, final int b) {
		this.first = a;
		this.second = b;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		final int header = ParcelWriter.beginHeader(20293, parcel);
		// Each int gets its own 4-byte size header, and the fields are written in id order.
		ParcelWriter.writeSizeHeader(parcel, 2, 4);
		parcel.writeInt(this.first);
		ParcelWriter.writeSizeHeader(parcel, 3, 4);
		parcel.writeInt(this.second);
		ParcelWriter.finishHeader(header, parcel);
	}
}
