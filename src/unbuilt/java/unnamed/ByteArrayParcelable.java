/*
 * Parcelable carrying a version code, a type and a byte array, written as numbered fields through
 * SafeParcelWriter.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayParcelable extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<ByteArrayParcelable> CREATOR = new SimpleParcelCreator(24);
  public final int versionCode;
  public final int type;
  public final byte[] data;


  /**
   * Arguments come in the order version, data, type, which differs from the order the fields are
   * written.
   */
  public ByteArrayParcelable(int versionCode, byte[] data, int type) {
    this.versionCode = versionCode;
    this.type = type;
    this.data = data;
  }

  @Override
  public final void writeToParcel(Parcel out, int dest) {
    // The flags argument is reused to hold the header position returned here, which
    // finishObjectHeader takes to close the object.
    dest = SafeParcelWriter.beginObjectHeader(20293, out);
    SafeParcelWriter.writeHeader(out, 1, 4);
    out.writeInt(this.versionCode);
    SafeParcelWriter.writeHeader(out, 2, 4);
    out.writeInt(this.type);
    SafeParcelWriter.writeByteArray(out, 3, this.data, false);
    SafeParcelWriter.finishObjectHeader(dest, out);
  }
}
