package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A (Integer, Integer) pair. */
public final class IntPairParcelable extends SafeParcelableBase {

  /** The first integer in the pair */
  public final int first;

  /** The second integer in the pair */
  public final int second;

  /**
   * Construct the (Integer, Integer) pair.
   * @param first first integer in the pair
   * @param second second integer in the pair
   */
  public IntPairParcelable(int first, int second) {
    this.first = first;
    this.second = second;
  }

  public static final Parcelable.Creator<IntPairParcelable> CREATOR = new ParcelCreator(27);

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    int begin = ParcelWriteHelper.beginHeader(20293, out);
    ParcelWriteHelper.writeFieldHeader(out, 1, 4);
    out.writeInt(first);
    ParcelWriteHelper.writeFieldHeader(out, 2, 4);
    out.writeInt(second);
    ParcelWriteHelper.finishHeader(begin, out);
  }
}
