package unnamed

import android.preference.PreferenceManager
import android.widget.Toast
import com.talvofen.speedcam.R
import com.talvofen.speedcam.SubscrActivity

class SubscriptionRestoreLambda(
    private val activity: SubscrActivity,
    private val subscriptionActive: Boolean
) {
    operator fun invoke() {
        // A finishing activity gets no toast, preference write or mode change.
        if (activity.isFinishing) return

        val targetMode = activity.targetMode
        when (targetMode) {
            PurchaseUpdateListener.SHOWCASE -> {
                // In showcase mode without an active subscription, the first-time flag is reset to
                // false.
                if (!subscriptionActive) {
                    val userProfile = FirebaseIdentityStore.firebaseUser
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

        // Active: BUY gives NEED_EXIT and any other mode gives CURRENT_SUBSCRIPTION. Inactive: BUY
        // or SHOWCASE gives SHOWCASE and anything else gives NEED_EXIT.
        activity.getBillingViewModel().setMode(
            if (subscriptionActive) {
                when (targetMode) {
                    PurchaseUpdateListener.BUY -> BillingMode.NEED_EXIT
                    else -> BillingMode.CURRENT_SUBSCRIPTION
                }
            } else when (targetMode) {
                PurchaseUpdateListener.BUY,
                PurchaseUpdateListener.SHOWCASE -> BillingMode.SHOWCASE
                else -> BillingMode.NEED_EXIT
            }
        )
    }
}
