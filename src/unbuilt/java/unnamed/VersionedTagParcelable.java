/*
 * Parcelable that pairs an int version with a TagPayload. writeToParcel writes the version as
 * field 2 and the payload as field 3 inside one object header, and passes the flags on to the
 * payload.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionedTagParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<VersionedTagParcelable> CREATOR = new VersionedTagParcelableCreator(12);
    public final TagPayload payload;
    public final int version;

    public VersionedTagParcelable(int i, TagPayload tagPayload) {
        this.version = i;
        this.payload = tagPayload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = MapFactory.beginObjectHeader(20293, parcel);
        // Field 2 is declared with a 4-byte payload to match the writeInt that follows.
        MapFactory.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.version);
        MapFactory.writeParcelable(parcel, 3, this.payload, i, false);
        MapFactory.finishObjectHeader(header, parcel);
    }
}
