package io.melnovia.sdk.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import io.melnovia.sdk.utils.NotificationUtils
import io.melnovia.sdk.utils.ParamsArgus
import io.melnovia.sdk.utils.Preferences
import io.melnovia.sdk.utils.ServiceState
import io.melnovia.sdk.utils.setServiceState

/**
 * Stand-in for the MelnoVia SDK's foreground service, which is not in the sources: started, it
 * shows its notification and records STARTED; asked to stop, it records STOPPED and ends. A restart
 * by the system (null intent) starts it again. It runs no peer.
 */
class EndlessService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Preferences.init(this)
        when (intent?.action ?: ParamsArgus.ACTION_START) {
            ParamsArgus.ACTION_START -> {
                startForeground(NOTIFICATION_ID, NotificationUtils.createFGNotification(this))
                setServiceState(this, ServiceState.STARTED)
            }
            ParamsArgus.ACTION_STOP -> {
                setServiceState(this, ServiceState.STOPPED)
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
                return START_NOT_STICKY
            }
        }
        return START_STICKY
    }

    companion object {
        const val NOTIFICATION_ID = 4301
    }
}
