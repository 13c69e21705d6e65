package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

/**
 * A task callback whose job is picked by kind. Kind 20: the watches connected when the splash
 * screen opens; with one or more the watch support can be offered, with none its setting goes
 * back to its default. Kind 29: the same when the radar service starts.
 */
public final class IndexedCallback implements OnSuccessListener<Object> {
    public final Object target;
    public final int kind;

    public IndexedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 20 || kind == 29) {
            List<?> nodes = (List<?>) result;
            Context activity = (Context) target;
            Log.d("SplashScreen", "connected watches: " + nodes.size());
            if (nodes.isEmpty()) {
                PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                        .remove("key_get_support_wear_on_device").apply();
            } else {
                PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                        .putBoolean("key_get_support_wear_on_device", true).apply();
            }
        }
    }
}
