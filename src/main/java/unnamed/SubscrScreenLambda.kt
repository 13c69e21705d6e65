package unnamed

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.SubscrActivity
import com.talvofen.speedcam.compose.CurrentSubscriptions
import com.talvofen.speedcam.compose.RadarAndroidTheme
import com.talvofen.speedcam.inapp.BillingUtils

// Compose content of the subscription screen: the page for the current billing mode, in the
// app's theme.
@Composable
fun SubscrScreen(activity: SubscrActivity) {
    RadarAndroidTheme(false) {
        val state = activity.viewModel.state
        val context = LocalContext.current
        // The key is the constant true, so the billing start runs once.
        LaunchedEffect(true) { activity.billingUtils.queryProductDetails() }
        // Ordinal 0 is the default page, 1 the showcase, 2 the current subscription and 3 exit.
        when (state.mode) {
            BillingMode.INITIALIZATION -> activity.defaultContent()
            BillingMode.SHOWCASE -> {
                Log.d("SubscrScreen", "setContent BillingViewModel.PageMode.SHOWCASE")
                val details = activity.billingUtils.getMainAnnualSubscription()
                if (details != null) {
                    PaywallScreen(details) { activity.billingUtils.launchBillingFlow(details) }
                } else {
                    // The showcase could not be shown: log the event, leave this screen and open
                    // the landing screen.
                    LaunchedEffect(true) {
                        Log.w("SubscrScreen", "skipping BillingViewModel.PageMode.SHOWCASE because no SDK details found ")
                        AnalyticsLogger.logEvent(context, "in_apps_category", "IN_APP_V4_NO_INVENTORY_FOUND")
                        activity.finish()
                        LandingActivity.start(activity)
                    }
                }
            }
            BillingMode.CURRENT_SUBSCRIPTION -> {
                Log.d("SubscrScreen", "setContent BillingViewModel.PageMode.CURRENT_SUBSCRIPTION")
                CurrentSubscriptions(
                    onExit = {
                        activity.finish()
                        LandingActivity.start(activity)
                    },
                    onManageSubscription = { BillingUtils.openPlayStoreAccountSubscr(context) }
                )
            }
            BillingMode.NEED_EXIT -> LaunchedEffect(true) {
                Log.d("SubscrScreen", "setContent BillingViewModel.PageMode.NEED_EXIT")
                activity.finish()
                LandingActivity.start(activity)
            }
        }
    }
}
