/*
 * Reacts to the result of a subscription restore in SubscrActivity. It does nothing once the
 * activity is finishing. In NORMAL mode it reports the outcome in a long toast and, when no
 * subscription is active, writes false under "key_subscription_first_time_showed". It then sets a
 * billing mode on the activity's view model.
 */
package unnamed

import android.preference.PreferenceManager
import android.widget.Toast
import com.talvofen.speedcam.R
import com.talvofen.speedcam.SubscrActivity
import com.talvofen.speedcam.SubscrActivity.TargetMode

class SubscriptionRestoreLambda(
    private val activity: SubscrActivity,
    private val subscriptionActive: Boolean
) {
    operator fun invoke() {
        if (activity.isFinishing) return

        // targetMode is read once, so the toast branch and the mode mapping below act on the same
        // value.
        val targetMode = activity.targetMode
        when (targetMode) {
            TargetMode.NORMAL -> {
                if (!subscriptionActive) {
                    // The preference is reset only for an inactive result, and apply() queues the
                    // write without waiting for it.
                    PreferenceManager.getDefaultSharedPreferences(activity)
                        .edit()
                        .putBoolean("key_subscription_first_time_showed", false)
                        .apply()
                }
                Toast.makeText(
                    activity,
                    if (subscriptionActive) R.string.ads_successfully_restored
                    else R.string.inapp_purchase_restoring_no_items,
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> {}
        }

        // Active: APP_LAUNCHED gives NEED_EXIT and any other mode gives CURRENT_SUBSCRIPTION.
        // Inactive: APP_LAUNCHED or NORMAL gives SHOWCASE and anything else gives NEED_EXIT.
        activity.viewModel.setMode(
            if (subscriptionActive) {
                when (targetMode) {
                    TargetMode.APP_LAUNCHED -> BillingMode.NEED_EXIT
                    else -> BillingMode.CURRENT_SUBSCRIPTION
                }
            } else when (targetMode) {
                TargetMode.APP_LAUNCHED,
                TargetMode.NORMAL -> BillingMode.SHOWCASE
                else -> BillingMode.NEED_EXIT
            }
        )
    }
}
