/*
 * A Parcelable holding an int code and a String label, written as field 2 and field 3 inside a
 * header opened by beginHeader. finishHeader needs the start position that beginHeader returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntStringParcelable extends ParcelableBase {
  public static final Parcelable.Creator<IntStringParcelable> CREATOR = new ParcelCreator(14);
  public final int code;
  public final String label;

  public IntStringParcelable(int i, String str) {
    this.code = i;
    this.label = str;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int start = MapFactory.beginHeader(20293, parcel);
    MapFactory.writeHeader(parcel, 2, 4);
    parcel.writeInt(this.code);
    MapFactory.writeString(parcel, 3, this.label, false);
    MapFactory.finishHeader(start, parcel);
  }
}
