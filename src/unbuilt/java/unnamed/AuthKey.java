/*
 * Parcelable key made of connection data, a tag and a version. Equality covers all three fields,
 * while the hash covers only the first two. When written to a Parcel it becomes a framed object
 * with three numbered fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class AuthKey extends SafeParcelableBase {
   public static final Parcelable.Creator<AuthKey> CREATOR = new IndexedParcelCreator(18);
   public final ConnectionData connection;
   public final String tag;
   public final int version;

   public AuthKey(ConnectionData connection, String tag, int version) {
      ActivityLauncher.checkNotNull(connection);
      this.connection = connection;
      this.tag = tag;
      this.version = version;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof AuthKey)) {
         return false;
      } else {
         AuthKey key = (AuthKey) other;
         ConnectionData otherConnection = key.connection;
         return ActivityUtils.equal(this.connection, otherConnection) && ActivityUtils.equal(this.tag, key.tag) && this.version == key.version;
      }
   }

   @Override
   public final int hashCode() {
      // The version is left out of the hash. This still agrees with equals, but keys that differ
      // only in version share a hash.
      Object[] parts = new Object[]{this.connection, this.tag};
      return Arrays.hashCode(parts);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The header position returned here must be passed to finishObjectHeader after the last
      // field, which closes the object.
      int header = MapFactory.beginObjectHeader(20293, parcel);
      MapFactory.writeParcelable(parcel, 1, this.connection, flags, false);
      MapFactory.writeString(parcel, 2, this.tag, false);
      // Field 3 gets an explicit header of size 4 because its int is then written straight to the
      // parcel.
      MapFactory.writeHeader(parcel, 3, 4);
      parcel.writeInt(this.version);
      MapFactory.finishObjectHeader(header, parcel);
   }
}
