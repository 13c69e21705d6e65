/*
 * Carries one int across Android parcels. writeToParcel opens an object header, writes the value
 * as field 2 with a header size of 4, then finishes the header started at headerStart.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableInt extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableInt> CREATOR = new ParcelCreators(10);
    public final int value;

    public ParcelableInt(int i) {
        this.value = i;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        SafeParcelWriter.finishObjectHeader(headerStart, parcel);
    }
}
