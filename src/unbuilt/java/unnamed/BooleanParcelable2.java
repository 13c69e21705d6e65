/*
 * Wraps a single boolean as a Parcelable whose CREATOR comes from os1(7), with equality and
 * hashing by that value alone.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable2 extends w2 {
    public static final Parcelable.Creator<BooleanParcelable2> CREATOR;
    public final boolean value;
    static {
        CREATOR = new os1(7);
    }
    public BooleanParcelable2(boolean z) {
        super();
        this.value = z;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = object instanceof BooleanParcelable2 ? ((BooleanParcelable2)object).value == this.value : false;
        return bl;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // The value goes out as int 1 or 0 between Dz.U0 and Dz.a1, after Dz.T0 is called with 1
        // and 4.
        int n2 = Dz.U0(20293, parcel);
        Dz.T0(parcel, 1, 4);
        parcel.writeInt(this.value ? 1 : 0);
        Dz.a1(n2, parcel);
    }
}
