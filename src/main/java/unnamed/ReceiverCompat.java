/*
 * Forwards broadcast receiver registration to ReceiverRegistrar, and adds a shortcut that
 * registers with no handler and the not-exported flag.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

public abstract class ReceiverCompat {
    /**
     * Registers a receiver of the app's own broadcasts (API 33: not exported).
     */
    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED means broadcasts sent by other apps do not reach this receiver.
        registerReceiver(context, receiver, filter, null, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, Handler scheduler,
                                 int flags) {
        // The handler and flags are passed on unchanged.
        ReceiverRegistrar.register(context, receiver, filter, scheduler, flags);
    }
}
