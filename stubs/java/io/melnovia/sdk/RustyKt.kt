package io.melnovia.sdk

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import io.melnovia.sdk.service.EndlessService
import io.melnovia.sdk.utils.ParamsArgus
import io.melnovia.sdk.utils.Preferences

/**
 * Stand-in for the MelnoVia SDK's entry, a bridge to its native peer library, which is not in the
 * sources: keeps the partner key, and runs the peer's service [EndlessService], at once when
 * [autoStart] is set; [stopTask] stops it. No peer traffic.
 */
class RustyKt(
    context: Context,
    private val tag: String,
    key: String,
    autoStart: Boolean,
) {
    private val context: Context = context.applicationContext

    init {
        Preferences.init(this.context).setString(KEY_PUBLIC_KEY, key)
        if (autoStart) {
            startTask()
        }
    }

    fun startTask() {
        Log.d(tag, "MelnoVia start")
        val intent = Intent(context, EndlessService::class.java).setAction(ParamsArgus.ACTION_START)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    fun stopTask() {
        Log.d(tag, "MelnoVia stop")
        context.startService(Intent(context, EndlessService::class.java).setAction(ParamsArgus.ACTION_STOP))
    }

    companion object {
        const val KEY_PUBLIC_KEY = "public_key"
    }
}
