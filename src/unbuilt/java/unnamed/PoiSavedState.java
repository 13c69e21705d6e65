package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * View saved state that carries these fields through a Parcel. CREATOR builds instances.
 */
public final class PoiSavedState extends View.BaseSavedState {
  public static final Parcelable.Creator<PoiSavedState> CREATOR = new ParcelCreator(20);
  public String label;
  public int index;
  public float scale;
  public boolean enabled;
  public String tag;
  public int width;
  public int height;

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // Written after the superclass state in this order: label, scale, enabled as int 0/1, tag,
    // width, height, index. Any reader must use the same order.
    super.writeToParcel(out, flags);
    out.writeString(this.label);
    out.writeFloat(this.scale);
    out.writeInt(this.enabled ? 1 : 0);
    out.writeString(this.tag);
    out.writeInt(this.width);
    out.writeInt(this.height);
    out.writeInt(this.index);
  }

  public PoiSavedState(Parcel source) {
    super(source);
    this.label = source.readString();
    this.scale = source.readFloat();
    this.enabled = source.readInt() != 0;
    this.tag = source.readString();
    this.width = source.readInt();
    this.height = source.readInt();
    this.index = source.readInt();
  }

  public PoiSavedState(Parcelable superState) {
    super(superState);
  }
}
