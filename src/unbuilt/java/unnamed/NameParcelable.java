/*
 * Parcelable that carries a single string, the name, created through a shared SimpleParcelCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class NameParcelable extends AbstractSafeParcelable {

   public static final Parcelable.Creator<NameParcelable> CREATOR = new SimpleParcelCreator(29);
   public final String name;


   public NameParcelable(String name) {
      this.name = name;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = MapFactory.beginObjectHeader(20293, parcel);
      // The name is the only field, written as field 15 between the header begin and finish calls.
      MapFactory.writeString(parcel, 15, this.name, false);
      MapFactory.finishObjectHeader(header, parcel);
   }
}
