/*
 * Stands for one fixed raw resource: any two instances compare equal, the hash comes from the
 * trip_stats raw resource id, and toString prints a fixed label.
 */
package unnamed;

import com.talvofen.speedcam.R;

public final class RawResource {
   @Override
   public boolean equals(Object other) {
      if (!(other instanceof RawResource)) {
         return false;
      } else {
         ((RawResource)other).getClass();
         return true;
      }
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(R.raw.trip_stats);
   }

   @Override
   public String toString() {
      return "RawRes(resId=2131951701)";
   }
}
