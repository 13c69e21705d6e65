/*
 * Carries an int code and a nested ResultData as a Parcelable, with CREATOR as its factory.
 * writeToParcel frames the object and writes the code as field 2 and data as field 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableResult> CREATOR = new ResultCreator(13);

    public final int code;

    public final ResultData data;

    public ParcelableResult(int code, ResultData data) {
        this.code = code;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject's return value goes to finishObject, so both calls must enclose every field
        // written here.
        int start = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeParcelable(parcel, 3, this.data, flags, false);
        ParcelWriter.finishObject(start, parcel);
    }
}
