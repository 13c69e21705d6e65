/*
 * Immutable parcelable that pairs an integer code with a message string. writeToParcel opens an
 * object header, writes the code as field 2 with a four-byte field header and the message as field
 * 3, then closes the header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelable extends ParcelableBase {
    public static final Parcelable.Creator<ResultParcelable> CREATOR = new ByteArrayCreator(23);

    public final int code;

    public final String message;

    public ResultParcelable(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeString(parcel, 3, this.message, false);
        ParcelWriter.finishObjectHeader(headerPosition, parcel);
    }
}
