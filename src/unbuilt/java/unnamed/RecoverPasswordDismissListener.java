/*
 * Dismiss listener that, when the dialog closes, calls s on the activity through its k00 base type
 * with -1 and an empty Intent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.firebase.ui.auth.ui.email.RecoverPasswordActivity;

public final class RecoverPasswordDismissListener implements DialogInterface.OnDismissListener {
   public final RecoverPasswordActivity activity;

   public RecoverPasswordDismissListener(RecoverPasswordActivity activity) {
      this.activity = activity;
   }

   public final void onDismiss(DialogInterface dialog) {
      int activityValue = RecoverPasswordActivity.H0;
      k00 base = this.activity;
      base.s(-1, new Intent());
   }
}
