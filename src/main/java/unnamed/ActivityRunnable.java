package unnamed;

import android.widget.Toast;

import com.talvofen.speedcam.AuthActivity;
import com.talvofen.speedcam.R;

/**
 * Tells, on the profile screen (kind 0, target an AuthActivity), that the sign-in failed.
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
			AuthActivity activity = (AuthActivity) target;
			// The code appears in the toast as the failure's name.
			Toast.makeText(activity,
					(activity.getString(R.string.can_not_sign_in_with_google_account)
							+ (" (code=" + SignInFailure.name(code) + ")")),
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
