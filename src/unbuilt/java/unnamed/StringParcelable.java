/*
 * Wraps one string for parceling: writeToParcel writes value as field 1 inside a header block, and
 * CREATOR rebuilds instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringParcelable extends SafeParcelableBase {
    public final String value;
    public StringParcelable(String value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position that beginHeader returns must be handed to finishHeader after the last
        // field is written.
        int headerPosition = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.value, false);
        ParcelWriter.finishHeader(headerPosition, parcel);
    }

    public static final Parcelable.Creator<StringParcelable> CREATOR = new IndexedParcelableCreator(18);
}
