/*
 * Broadcast receiver that, on any intent, clears both cached ad debug logging flags under their
 * shared lock so the next check reads them again, then refreshes the crypto keys outside the lock.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AdDebugReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (AdDebugSettings.lock) {
            AdDebugSettings.enabled = false;
            AdDebugSettings.checked = false;
            AdLogger.info("Ad debug logging enablement is out of date.");
        }
        CryptoKeys.refresh(context);
    }
}
