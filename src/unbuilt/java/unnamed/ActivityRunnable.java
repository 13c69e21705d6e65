package unnamed;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.talvofen.speedcam.AuthActivity;
import com.talvofen.speedcam.R;

/**
 * The type of target depends on kind: AuthActivity for 0, BitmapDescriptors for 1,
 * SideSheetBehavior otherwise. A mismatch throws ClassCastException.
 */
public final class ActivityRunnable implements Runnable {
	public final int kind;
	public final Object target;
	public final int code;

	public ActivityRunnable(int code, int kind, Object target) {
		this.kind = kind;
		this.target = target;
		this.code = code;
	}

	@Override
	public void run() {
		switch (kind) {
		case 0:
			int initialMode = AuthActivity.initialMode;
			AuthActivity activity = (AuthActivity) target;
			// The code appears in the toast as text from BillingLogger.describeCode.
			Toast.makeText(activity,
					(activity.getString(R.string.can_not_sign_in_with_google_account)
							+ (" (code=" + BillingLogger.describeCode(code) + ")")),
					Toast.LENGTH_SHORT).show();
			break;
		case 1:
			((BitmapDescriptors) target).handleCode(code);
			break;
		default:
			final SideSheetBehavior behavior = (SideSheetBehavior) target;
			final View view = (View) behavior.p.get();
			// Nothing happens when no view is returned.
			if (view != null) {
				behavior.u(view, code, false);
			}
		}
	}
}
