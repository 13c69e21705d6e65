/*
 * Static pass-throughs that read and write a View's accessibility state description through the
 * platform View methods.
 */
package unnamed;

import android.view.View;

public abstract class ViewStateDescriptionHelper {
   public static CharSequence getStateDescription(View view) {
      return view.getStateDescription();
   }

   public static void setStateDescription(View view, CharSequence description) {
      view.setStateDescription(description);
   }
}
