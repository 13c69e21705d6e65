package unnamed

import android.content.Context

import androidx.work.impl.background.systemalarm.RescheduleReceiver

class RescheduleWorkLambda(val context: Context) : suspend (Boolean) -> Unit {

    /**
     * Turns the RescheduleReceiver component on or off to match enabled.
     */
    override suspend fun invoke(enabled: Boolean) {
        ComponentSwitch.setEnabled(this.context, RescheduleReceiver::class.java, enabled)
    }
}
