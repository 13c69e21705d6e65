/*
 * Parcelable that holds one boolean and writes it in the header-framed layout built by MapFactory;
 * its CREATOR comes from ParcelCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new ParcelCreator(22);
    public final boolean flag;

    public BooleanParcelable(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int headerOffset = MapFactory.beginHeader(20293, out);
        MapFactory.writeHeader(out, 1, 4);
        // The flag is written as an int, 1 for true and 0 for false, between the header calls;
        // finishHeader receives the offset that beginHeader returned.
        out.writeInt(flag ? 1 : 0);
        MapFactory.finishHeader(headerOffset, out);
    }
}
