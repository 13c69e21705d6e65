/*
 * A suspending callback that enables or disables WorkManager's RescheduleReceiver component in the
 * package manager, according to the boolean it receives.
 */
package unnamed

import android.content.Context

import androidx.work.impl.background.systemalarm.RescheduleReceiver
import androidx.work.impl.utils.PackageManagerHelper

class RescheduleWorkLambda(val context: Context) : suspend (Boolean) -> Unit {

    override suspend fun invoke(enabled: Boolean) {
        PackageManagerHelper.setComponentEnabled(this.context, RescheduleReceiver::class.java, enabled)
    }
}
