/*
 * Parcelable result carrying a version number and an array of ConnectionConfiguration; CREATOR is
 * a shared SimpleParcelCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;

public final class ConnectionConfigurationsResult extends AbstractSafeParcelable {

   public static final Parcelable.Creator<ConnectionConfigurationsResult> CREATOR = new SimpleParcelCreator(11);
   public final int version;
   public final ConnectionConfiguration[] connectionConfigurations;


   public ConnectionConfigurationsResult(int version, ConnectionConfiguration[] configurations) {
      this.version = version;
      this.connectionConfigurations = configurations;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Writes the version as field 2 and the array as field 3. finishObjectHeader needs the value
      // that beginObjectHeader returned, so every field write must sit between those two calls.
      int header = MapFactory.beginObjectHeader(20293, parcel);
      MapFactory.writeHeader(parcel, 2, 4);
      parcel.writeInt(this.version);
      MapFactory.writeTypedArray(parcel, 3, this.connectionConfigurations, flags);
      MapFactory.finishObjectHeader(header, parcel);
   }
}
