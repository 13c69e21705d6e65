/*
 * Holds an Activity after passing it to a not-null check that carries an error message.
 */
package unnamed;

import android.app.Activity;

public final class ActivityHolder2 {
   public final Activity activity;

   public ActivityHolder2(Activity activity) {
      ActivityLauncher.checkNotNullWithMessage(activity, "Activity must not be null");
      this.activity = activity;
   }
}
