package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvofen.speedcam.SplashActivity;

/**
 * A receiver whose job is picked by kind. Kind 5: new remote values reached the splash screen,
 * which checks the app usage restriction again.
 */
public final class RemoteConfigReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public RemoteConfigReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 5) {
            ((SplashActivity) target).checkAppUsageRestriction();
        }
    }
}
