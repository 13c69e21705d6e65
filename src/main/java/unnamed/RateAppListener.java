package unnamed;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Hears the rate-app dialog's answer. Codes: 1 rated in the store, 4 declined (with or without
 * feedback), 5 never ask again, 6 shared the store link. Any answer but sharing ends the prompt:
 * the landing screen asks only while key_user_rated_app is unset. It travels to the feedback
 * dialog inside a Bundle, so it is Parcelable; the activity stays behind.
 */
public final class RateAppListener implements Parcelable {

    public static final Creator<RateAppListener> CREATOR = new Creator<RateAppListener>() {
        @Override
        public RateAppListener createFromParcel(Parcel in) {
            return new RateAppListener(null);
        }

        @Override
        public RateAppListener[] newArray(int size) {
            return new RateAppListener[size];
        }
    };

    private final transient Activity activity;

    public RateAppListener(Activity activity) {
        this.activity = activity;
    }

    public void onAction(float rating, int code) {
        Log.d("LandingActivity", "RateApp onAction rating " + rating + " code " + code);
        if (activity == null || code == 6) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("key_user_rated_app", true).apply();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
