/*
 * Registers one screen-event receiver per instance for screen-on, screen-off and user-present
 * broadcasts. Flags read at registration time decide how the receiver is registered and
 * unregistered. Both register and unregister are synchronized on the instance, and once registered
 * is set, later register calls return early.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.google.android.gms.internal.ads.zzbjg
import java.util.WeakHashMap

class ScreenStateReceiver {
    @JvmField
    var registered: Boolean = false

    /**
     * The no-argument constructor sets this to a WeakHashMap, while the other constructor stores
     * its callback here.
     */
    @JvmField
    val receiverMap: Any

    /**
     * The no-argument constructor sets this to a ScreenEventReceiver, while the other constructor
     * stores its tag here.
     */
    @JvmField
    val screenReceiver: Any?

    @JvmField
    var context: Context? = null

    // When set, unregistering only drops the receiver from the weak map
    @JvmField
    var trackInMap: Boolean = false

    constructor() {
        registered = false
        receiverMap = WeakHashMap<Any?, Any?>()
        screenReceiver = ScreenEventReceiver(this)
    }

    @Synchronized
    fun register(context: Context) {
        if (registered) {
            return
        }
        // Uses the given context when applicationContext is null, and keeps whichever context is
        // chosen in the field.
        val appContext = context.applicationContext ?: context
        this.context = appContext
        zzbjg.zza(appContext)
        trackInMap = AdFlagsHolder.instance.flags.zzd(zzbjg.zzeR) as Boolean
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.SCREEN_ON")
        intentFilter.addAction("android.intent.action.SCREEN_OFF")
        intentFilter.addAction("android.intent.action.USER_PRESENT")
        // Registering through ReceiverRegistry requires both the flag and API level 33 or higher;
        // otherwise the receiver is registered directly on the context.
        if ((AdFlagsHolder.instance.flags.zzd(zzbjg.zzmF) as Boolean) && Build.VERSION.SDK_INT >= 33) {
            ReceiverRegistry.registerReceiver(appContext, screenReceiver as ScreenEventReceiver, intentFilter)
        } else {
            appContext.registerReceiver(screenReceiver as ScreenEventReceiver, intentFilter)
        }
        registered = true
    }

    @Synchronized
    fun unregister(context: Context, broadcastReceiver: BroadcastReceiver) {
        if (trackInMap) {
            (receiverMap as WeakHashMap<Any?, Any?>).remove(broadcastReceiver)
            return
        }
        // Without the flag, the receiver is unregistered from the context passed in here, not from
        // the stored one.
        context.unregisterReceiver(broadcastReceiver)
    }

    constructor(context: Context, tag: String?, callback: Callback, registered: Boolean, trackInMap: Boolean) {
        this.context = context
        this.screenReceiver = tag
        this.receiverMap = callback
        this.registered = registered
        this.trackInMap = trackInMap
    }
}
