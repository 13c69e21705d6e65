package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

/**
 * Registers a receiver with the flags of API 33 (exported or not).
 */
public final class ReceiverRegistrar {
    private ReceiverRegistrar() {
    }

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter, Handler scheduler,
                                int flags) {
        context.registerReceiver(receiver, filter, null, scheduler, flags);
    }
}
