/*
 * Immutable parcelable message event holding a request id, a path, a byte payload and a source
 * node id. toString reports only the payload's size, not its bytes. writeToParcel opens an object
 * header, writes the four fields as numbered entries 2 to 5, and closes the header last.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MessageEventParcelable extends ParcelableBase {
  public static final Parcelable.Creator<MessageEventParcelable> CREATOR = new IndexedParcelCreator(6);
  public final int requestId;
  public final String path;
  public final byte[] data;
  public final String sourceNodeId;

  /**
   * Argument order is path, source node id, request id, then data, which differs from the order
   * the fields are declared in.
   */
  public MessageEventParcelable(String str, String str2, int i, byte[] bArr) {
    this.requestId = i;
    this.path = str;
    this.data = bArr;
    this.sourceNodeId = str2;
  }

  @Override
  public final String toString() {
    byte[] bArr = this.data;
    String size = (bArr == null ? "null" : Integer.valueOf(bArr.length)).toString();
    StringBuilder append = new StringBuilder("MessageEventParcelable[").append(this.requestId).append(",");
    return StringConcat.appendAll(this.path, ", size=", size, append, "]");
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int headerPosition = ParcelWriter.beginObjectHeader(20293, parcel);
    ParcelWriter.writeHeader(parcel, 2, 4);
    parcel.writeInt(this.requestId);
    ParcelWriter.writeString(parcel, 3, this.path, false);
    ParcelWriter.writeByteArray(parcel, 4, this.data, false);
    ParcelWriter.writeString(parcel, 5, this.sourceNodeId, false);
    ParcelWriter.finishObjectHeader(headerPosition, parcel);
  }
}
