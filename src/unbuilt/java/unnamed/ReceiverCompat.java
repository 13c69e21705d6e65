package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

public abstract class ReceiverCompat {
    /**
     * Passes every argument unchanged to ReceiverRegistrar.register and adds no logic of its own.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, Handler scheduler,
                                 int flags) {
        ReceiverRegistrar.register(context, receiver, filter, scheduler, flags);
    }
}
