/*
 * Parcelable bundle of two int arrays with their counts, a version, a mode, three flags and a
 * list, written in a fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableIntState implements Parcelable {

    public static final Creator<ParcelableIntState> CREATOR = new SwitchingParcelCreator(8);
    public int[] values;
    public int count;
    public int version;
    public int[] otherValues;
    public int otherCount;
    public boolean enabledA;
    public boolean enabledB;
    public boolean enabledC;
    public int mode;
    public ArrayList items;


    @Override
    public int describeContents() {
        // Returns 0, meaning the flattened form carries no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is the wire format: version, mode, count, values, otherCount, otherValues,
        // the three flags, then items. The creator must read the fields back in exactly this
        // order.
        out.writeInt(version);
        out.writeInt(mode);
        out.writeInt(count);
        // An array is written only when its count is positive, so a reader must check the count
        // before reading it. The whole array is written, so its length does not depend on count.
        if (count > 0) {
            out.writeIntArray(values);
        }
        out.writeInt(otherCount);
        if (otherCount > 0) {
            out.writeIntArray(otherValues);
        }
        out.writeInt(enabledA ? 1 : 0);
        out.writeInt(enabledB ? 1 : 0);
        out.writeInt(enabledC ? 1 : 0);
        out.writeList(items);
    }
}
