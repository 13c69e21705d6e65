/*
 * Parcelable holder of six boolean flags, written as six numbered int fields inside one framed
 * object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanFlags extends SafeParcelableBase {
   public static final Parcelable.Creator<BooleanFlags> CREATOR = new SwitchingParcelCreator(17);
   public final boolean flagOne;
   public final boolean flagTwo;
   public final boolean flagThree;
   public final boolean flagFour;
   public final boolean flagFive;
   public final boolean flagSix;

   public BooleanFlags(boolean flagOne, boolean flagTwo, boolean flagThree, boolean flagFour, boolean flagFive, boolean flagSix) {
      this.flagOne = flagOne;
      this.flagTwo = flagTwo;
      this.flagThree = flagThree;
      this.flagFour = flagFour;
      this.flagFive = flagFive;
      this.flagSix = flagSix;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The returned header position must reach finishObjectHeader after the last field to close
      // the object.
      int header = MapFactory.beginObjectHeader(20293, parcel);
      // Each flag n is written as field n: a header of size 4, then 1 for true or 0 for false. For
      // example, flagThree set to true gives field 3 with value 1. The numbering follows
      // declaration order, and the reading side must use the same numbering.
      MapFactory.writeHeader(parcel, 1, 4);
      parcel.writeInt(this.flagOne ? 1 : 0);
      MapFactory.writeHeader(parcel, 2, 4);
      parcel.writeInt(this.flagTwo ? 1 : 0);
      MapFactory.writeHeader(parcel, 3, 4);
      parcel.writeInt(this.flagThree ? 1 : 0);
      MapFactory.writeHeader(parcel, 4, 4);
      parcel.writeInt(this.flagFour ? 1 : 0);
      MapFactory.writeHeader(parcel, 5, 4);
      parcel.writeInt(this.flagFive ? 1 : 0);
      MapFactory.writeHeader(parcel, 6, 4);
      parcel.writeInt(this.flagSix ? 1 : 0);
      MapFactory.finishObjectHeader(header, parcel);
   }
}
