/*
 * Holds an error code and a boolean and writes them to a Parcel inside a header-framed object:
 * field 2 holds the int, field 3 holds the boolean as 1 or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdErrorParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdErrorParcel> CREATOR = new SimpleParcelCreator(6);
    public final int errorCode;
    public final boolean enabled;

    public AdErrorParcel(int errorCode, boolean enabled) {
        this.errorCode = errorCode;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // finishObjectHeader needs the position returned here to close the frame, so every field
        // write must come between the two calls.
        int objectHeader = MapFactory.beginObjectHeader(20293, out);
        MapFactory.writeHeader(out, 2, 4);
        out.writeInt(errorCode);
        MapFactory.writeHeader(out, 3, 4);
        out.writeInt(this.enabled ? 1 : 0);
        MapFactory.finishObjectHeader(objectHeader, out);
    }
}
