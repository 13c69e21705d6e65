/*
 * Parcelable holder of a version, flags and a String-to-int map. CREATOR comes from
 * ParcelCreator(3), and writeToParcel writes the version, then the flags, then the map as a
 * Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Set;

public final class ParcelableState
implements Parcelable {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelCreator(3);
    public int flags;
    public HashMap values;
    public int version;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        parcel.writeInt(this.version);
        parcel.writeInt(this.flags);
        Bundle bundle = new Bundle();
        // Each value is unboxed to int, so the map must hold an Integer for every key.
        for (String key : (Set<String>)this.values.keySet()) {
            bundle.putInt(key, (Integer)this.values.get(key));
        }
        parcel.writeBundle(bundle);
    }
}
